package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import java.io.File
import java.io.FileOutputStream

/** Writes bitmaps as JPEG files; JPEG has no alpha, so transparent pixels go on white, a page's colour. */
object JpegWriter {
    fun save(bitmap: Bitmap, file: File, quality: Int = 100) {
        val opaque = if (bitmap.hasAlpha()) {
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).also {
                Canvas(it).apply { drawColor(Color.WHITE) }.drawBitmap(bitmap, 0f, 0f, null)
            }
        } else bitmap
        FileOutputStream(file).use { opaque.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        if (opaque !== bitmap) opaque.recycle()
    }
}
