/*
 * Prepares PDFs and images for display through four helpers: a DecimalFormat pattern builder used
 * by the size classes, an EXIF-aware bitmap loader, a renderer for one page of an open
 * PdfRenderer, and a step that turns a content uri into a local File, decrypting
 * password-protected documents into a cache copy via PdfStorage.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import app.util2.AppContext
import app.util2.BitmapLoader
import app.util2.protectDocument
import java.io.File

object PdfFiles {

    // Builds a DecimalFormat pattern such as "#.##" with the given number of decimals
    fun buildHashPattern(i: Int): String {
        val builder = StringBuilder("#")
        if (i > 0) {
            builder.append('.')
        }
        for (index in 0..<i) {
            builder.append('#')
        }
        val pattern = builder.toString()
        return pattern
    }

    fun loadRotatedBitmap(rotation: Int, path: String): Bitmap? {
        var decodeFile = BitmapFactory.decodeFile(path)
        if (decodeFile == null) {
            return null
        }

        val matrix = Matrix()
        val attr = ExifInterface(path).getAttribute("Orientation")
        var orientation = 0
        if (attr != null) {
            val parsed = attr.toIntOrNull()
            orientation = if (parsed != null) parsed else 0
        }
        // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees; a missing or non-numeric
        // tag falls back to 0.
        val degrees = when (orientation) {
            6 -> 90
            3 -> 180
            8 -> 270
            else -> 0
        }
        matrix.setRotate(degrees.toFloat())
        // The caller's rotation is added after the EXIF correction, so an EXIF 6 image requested
        // at 90 ends up turned 180 degrees.
        matrix.postRotate(rotation.toFloat())
        decodeFile = Bitmap.createBitmap(
            decodeFile,
            0,
            0,
            decodeFile.getWidth(),
            decodeFile.getHeight(),
            matrix,
            true
        )
        return decodeFile
    }

    fun renderPage(renderer: PdfRenderer, pageIndex: Int, scale: Float, targetWidth: Int): Bitmap {
        renderer.openPage(pageIndex).use { page ->
            val width = page.getWidth()
            val aspectRatio: Float = page.getHeight().toFloat() / width
            val x: Float
            // A targetWidth of 0 or less keeps the page's own width, and height follows the page
            // ratio; a 600x800 page at targetWidth 300 and scale 2 gives a 600x800 bitmap.
            if (targetWidth <= 0) {
                x = width.toFloat()
            } else {
                x = targetWidth.toFloat()
            }
            val bitmap =
                Bitmap.createBitmap((x * scale).toInt(), (aspectRatio * x * scale).toInt(), Bitmap.Config.ARGB_8888)
            // Filling opaque white first gives transparent page areas a white background.
            Canvas(bitmap).drawARGB(255, 255, 255, 255)
            val renderMode = PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
            page.render(bitmap, null, null, renderMode)
            return bitmap
        }
    }

    fun openPdfFromUri(uri: Uri, password: String): File {
        // A cache copy is made when a password is given or the uri cannot be opened directly;
        // otherwise the uri itself is converted.
        if (!password.isBlank() || !BitmapLoader.canOpenDirectly(uri)) {
            val file2 = File(AppContext.get().cacheDir, System.currentTimeMillis().toString() + ".pdf")
            val openInputStream = AppContext.get().contentResolver.openInputStream(uri)
            if (openInputStream != null) {
                openInputStream.use { inputStream ->
                    if (!password.isBlank()) {
                        val openEncrypted = PdfStorage.openEncrypted(inputStream, password)
                        try {
                            openEncrypted.protectDocument("")
                            // Removing all security makes save write the cache copy unencrypted,
                            // so later readers need no password; close runs in finally even if
                            // save throws.
                            openEncrypted.isAllSecurityToBeRemoved = true
                            if (!"".isBlank()) {
                                openEncrypted.protectDocument("")
                            }
                            openEncrypted.save(file2)
                        } finally {
                            openEncrypted.close()
                        }
                    } else {
                        file2.outputStream().use { fileOutputStream ->
                            val bufferSize = DEFAULT_BUFFER_SIZE
                            inputStream.copyTo(fileOutputStream, bufferSize)
                        }
                    }
                }
            }
            // If the resolver returns no stream, this path is returned with nothing written to it.
            return file2
        }
        return uri.toFile()
    }
}
