/*
 * Suspend helpers that rewrite entries in a DocumentRepository, plus an EditText extension that
 * focuses the field and brings up the soft keyboard. The repository helpers never update a record
 * in place; they delete and then insert. The focus extension picks one of three paths based on
 * keyboard and window state: a plain focus request, a posted showSoftInput call, or a window-focus
 * listener.
 */
package app.util2

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.data.PdfFile
import app.pdf.WindowFocusListener
import app.pdf.open.wrapPath
import app.pdf.scan.DocumentRepository

object AsyncFileHelpers {

    suspend fun saveToPath(repository: DocumentRepository, key: String, path: String) {
        // The delete runs first so that the record under key is replaced, not kept next to the new
        // one.
        repository.deleteByPath(key)
        val f = path.wrapPath()
        repository.insert(f)
    }

    suspend fun renamePrefixedPaths(repository: DocumentRepository, oldPrefix: String, newPrefix: String) {
        val files = repository.pdfFiles()
        for (file in files) {
            val path = file.path
            if (path.startsWith(oldPrefix)) {
                // Only the leading prefix is swapped: with oldPrefix "/a" and newPrefix "/b",
                // "/a/x.pdf" becomes "/b/x.pdf", and paths outside the prefix are left alone.
                val newPath = newPrefix + path.substring(oldPrefix.length)
                repository.deleteByPath(path)
                repository.insert(PdfFile(newPath))
            }
        }
    }

    suspend fun emitAllEntries(repository: DocumentRepository, files: List<PdfFile>) {
        repository.refresh()
        repository.insertAll(files)
    }
}

fun AppCompatEditText.requestFocusWithKeyboard(activity: FragmentActivity?) {
    val text = this
    var keyboardShown = false
    if (activity != null) {
        val r = Rect()
        val contentView: View = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        // Converts 100 dp to pixels, for example 300 px at 480 dpi.
        val minKeyboardHeight = Math.round(100.0f * (activity.resources.displayMetrics.densityDpi.toFloat() / 160.0f))
        contentView.getWindowVisibleDisplayFrame(r)
        // more than ~100dp hidden at the bottom means the soft keyboard is already open
        if (contentView.rootView.height - r.height() > minKeyboardHeight) keyboardShown = true
    }
    if (keyboardShown) {
        text.requestFocus()
        return
    }
    text.requestFocus()
    // If the window lacks focus, the work is handed to a WindowFocusListener on the view tree.
    // Otherwise showSoftInput is posted so that it runs after this focus request has been
    // processed.
    if (text.hasWindowFocus()) {
        if (text.isFocused) {
            text.post(object : Runnable {
                override fun run() {
                    val imm = text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(text, 0)
                }
            })
        }
    } else {
        text.viewTreeObserver.addOnWindowFocusChangeListener(WindowFocusListener(text))
    }
}
