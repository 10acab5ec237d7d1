/*
 * If move is set, launches a source query for the old and new paths in the PDF cache's scope
 * without awaiting it; the callback always receives move.
 */
package app.files

import app.actions.FileRenameCallback
import app.actions.PdfBaseActivity
import app.pdf.scan.QueryAllSourcesCoroutine
import app.scanner.PopupMenuState
import kotlinx.coroutines.launch

suspend fun moveFileCoroutine(move: Boolean, p: PopupMenuState, cb: FileRenameCallback) {
    if (move) {
        val s = (p.activity as PdfBaseActivity<*>).pdfCache
        s.scope.launch { QueryAllSourcesCoroutine(s, p.oldPath as String, p.newPath as String)() }
    }
    cb(move)
}
