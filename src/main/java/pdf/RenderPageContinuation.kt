/*
 * Renders one page at scale 1 and the target width, then passes the bitmap to the callback on the
 * main thread. On failure it reports the error with the page count and index, and passes null
 * instead.
 */
package pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pdf.PdfFiles
import app.util2.CrashLogger

suspend fun renderPageContinuation(
    renderer: PdfRenderer,
    index: Int,
    targetWidth: Int,
    callback: (Bitmap?) -> Unit,
    pageCount: Int
) {
    val result = runCatching {
        PdfFiles.renderPage(renderer, index, 1.0f, targetWidth)
    }
    result.onSuccess { bitmap ->
        withContext(Dispatchers.Main) {
            callback(bitmap)
        }
    }
    result.exceptionOrNull()?.let { e ->
        CrashLogger.getInstance().report(IllegalArgumentException("page_count=${pageCount}, page_index=$index", e))
        withContext(Dispatchers.Main) {
            callback(null)
        }
    }
}
