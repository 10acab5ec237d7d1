package pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import app.tasks.TaskState
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.MainScope

/**
 * Page thumbnails of opened PDF files: [files] maps each file's path to the file it was read from,
 * [renderers] each path to its open renderer, [cachedFiles] are copies to delete on close. Pages
 * render one at a time on [worker], since a renderer keeps only one page open.
 */
class PdfLoader(val files: Map<String, File>) : Closeable {
    val renderers = HashMap<String, PdfRenderer>()
    val cachedFiles = ArrayList<File>()
    val worker = TaskState(1)

    /** Renders page [pageIndex] of the file at [path] at [width] px (page width when not positive). */
    fun load(path: String, pageIndex: Int, width: Int, callback: (Bitmap?) -> Unit) {
        val renderer = renderers[path] ?: return callback(null)
        worker.channel.trySend { renderPageContinuation(renderer, pageIndex, width, callback, renderer.pageCount) }
    }

    override fun close() = clearCache(MainScope(), this)
}
