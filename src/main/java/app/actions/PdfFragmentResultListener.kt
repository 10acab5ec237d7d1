/*
 * Reacts to fragment results that carry a path, with kind choosing the reaction: kind 0 asks for a
 * new name and renames, kind 1 asks for delete confirmation, and other kinds delete at once. Only
 * kind 0 still acts when the path is missing.
 */
package app.actions

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dialogs.ConfirmDialog
import app.dialogs.DeleteOrRateDialogObserver
import app.dialogs.PdfMenuDialog
import app.pdf.open.fileNameOf
import kotlinx.coroutines.launch

class PdfFragmentResultListener(
    private val host: PdfBaseActivity<*>,
    private val kind: Int
) : FragmentResultListener {

    override fun onFragmentResult(key: String, bundle: Bundle) { when (kind) {

        0 -> {
            // A missing path becomes an empty string. The path is stored as lastRenamePath, and
            // the text before the last dot of its file name seeds the dialog, so report.v2.pdf
            // gives report.v2.
            val path = bundle.getString("path") ?: ""
            host.lastRenamePath = path
            val name = path.fileNameOf().substringBeforeLast('.')
            PdfMenuDialog.showNameDialog("pdf_renamed", name, host) { host.lifecycleScope.launch { renameFile(host, it) } }
        }

        1 -> {
            val path = bundle.getString("path")
            if (path != null) {
                // the delete dialog is shown right away only while the activity is resumed
                val state = Lifecycle.State.RESUMED
                val lifecycle = host.lifecycle
                if (lifecycle.currentState == state) {
                    val dialog = ConfirmDialog()
                    dialog.path = path
                    dialog.show(host.supportFragmentManager, "delete")
                } else {
                    // When not resumed, the path goes to a kind-0 DeleteOrRateDialogObserver
                    // registered on the lifecycle with RESUMED as its state.
                    lifecycle.addObserver(DeleteOrRateDialogObserver(state, lifecycle, host, path, 0))
                }
            }
        }

        else -> {
            val path = bundle.getString("path")
            if (path != null) {
                // Runs in the activity's lifecycleScope, so the deletion is cancelled if the
                // activity is destroyed.
                host.lifecycleScope.launch { DeleteFileTask(host, path).run() }
            }
        }
    } }
}
