package app.image

import android.graphics.Bitmap
import java.io.File

/** Writes bitmaps to JPEG files. */
object JpegWriter {
    fun save(bitmap: Bitmap, file: File, quality: Int = 100) {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }
}
