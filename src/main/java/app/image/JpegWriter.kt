package app.image

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Writes bitmaps as JPEG files. */
object JpegWriter {
    fun save(bitmap: Bitmap, file: File, quality: Int = 100) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }
}
