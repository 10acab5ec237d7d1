/*
 * Shows a confirmation layout inside a Material alert dialog, with both buttons wired to
 * DeleteDialogClickListener and told apart only by the codes 0 and 1.
 */
package app.dialogs

import app.args.ArgumentDelegate
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.databinding.DialogConfirmBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A confirmation dialog
 */
class ConfirmDialog : CommonDialogFragment() {

    var path: String by ArgumentDelegate

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        val binding = DialogConfirmBinding.inflate(layoutInflater)

        // Cancel sends nothing; the positive button sends the path under "action_delete_one".
        binding.cancel.setOnClickListener(DeleteDialogClickListener(this, 0))
        binding.positive.setOnClickListener(DeleteDialogClickListener(this, 1))

        val view = binding.root
        dialogBuilder.setView(view)
    }

    /**
     * Making the companion a DialogLauncher lets callers reach every launcher method through
     * ConfirmDialog itself.
     */
    companion object LAUNCHER : DialogLauncher()
}
