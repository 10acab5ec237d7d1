/*
 * Opens the document stream, builds a text reader with the password and stores it as
 * textRepository. While the scope is active, it adds text selection to the view, queues text
 * loading on IO for the current page with a copy-button update and then for each page, and enables
 * edit tools on Main. If the scope was cancelled, the reader is closed instead.
 */
package app.actions

import app.pdf.archive.pageLoadTask
import app.pdf.archive.PasswordTextReader
import app.pdf.fastscroll.MagnifierHelper
import app.pdf.selection.TextSelectionHandler
import com.easy.apps.pdfreader.activity.PdfActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun PdfActivity.loadPdfStream(scope: CoroutineScope){
    val result = runCatching {
        // A null stream returns early and leaves every field untouched.
        val stream = contentResolver.openInputStream(uri) ?: return
        stream.use {
            PasswordTextReader(
                stream,
                password
            ).let {
                it.also { textRepository = it }
                if (scope.isActive) {
                    selection = TextSelectionHandler(it, MagnifierHelper(binding.pdfView), this)
                    binding.interceptor.addTool(selection!!)
                    val page = binding.pdfView.getCurrentPage()
                    textRepository?.let { repository ->
                        repository.state.runOn(
                            Dispatchers.IO,
                            pageLoadTask(repository, page, CopyButtonStateUpdater(this, page))
                        )
                    }
                    // With 5 pages this queues pages 0 through 4, so the current page is queued a
                    // second time, without an updater.
                    for (i in 0..<binding.pdfView.getPageCount()) {
                        it.state.runOn(
                            Dispatchers.IO,
                            pageLoadTask(it, i, null)
                        )
                    }
                    // enableEditTools touches views, so it runs on Main.
                    withContext(Dispatchers.Main) { enableEditTools(it, this@loadPdfStream) }
                } else {
                    textRepository?.close()
                }
            }
        }
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        // Any failure clears loadJob and selection, while textRepository keeps whatever was
        // assigned to it.
        loadJob = null
        selection = null
    }
}
