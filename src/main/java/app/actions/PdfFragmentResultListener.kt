package app.actions

import android.os.Bundle
import androidx.fragment.app.t1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dialogs.ConfirmDialog
import app.dialogs.DeleteOrRateDialogObserver
import app.dialogs.NameDialogFragment
import app.pdf.open.FileUtils
import app.util2.bundleString
import kotlinx.coroutines.launch

class PdfFragmentResultListener(
    private val host: PdfBaseActivity,
    private val kind: Int
) : t1_2 {

    /**
     * Kind 0 asks for a new name, 1 confirms deletion, and any other kind deletes the path
     * directly.
     */
    override fun d(bundle: Bundle, key: String) { when (kind) {

        0 -> {
            // A missing path becomes an empty string and is still stored in lastRenamePath.
            val path = bundle.bundleString() ?: ""
            host.lastRenamePath = path
            // The dialog is prefilled with the name minus its last extension, so "a.b.pdf" gives
            // "a.b".
            val name = FileUtils.getFileName(path).substringBeforeLast('.')
            NameDialogFragment.showNameDialog("pdf_renamed", name, host, host::rename)
        }

        1 -> {
            val path = bundle.bundleString()
            if (path != null) {
                // the delete dialog is shown right away only while the activity is resumed
                val state = Lifecycle.State.RESUMED
                val lifecycle = host.lifecycle
                if (lifecycle.currentState == state) {
                    val dialog = ConfirmDialog()
                    dialog.path = path
                    dialog.show(host.supportFragmentManager, "delete")
                } else {
                    // Otherwise the observer gets the path and the resumed state to wait for.
                    lifecycle.addObserver(DeleteOrRateDialogObserver(state, lifecycle, host, path, 0))
                }
            }
        }

        else -> {
            val path = bundle.bundleString()
            if (path != null) {
                // A null path is ignored, and deletion runs in the activity's lifecycle scope.
                host.lifecycleScope.launch { DeleteFileTask(host, path).run() }
            }
        }
    } }
}
