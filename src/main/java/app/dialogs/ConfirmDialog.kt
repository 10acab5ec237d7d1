package app.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.args.ArgumentDelegate
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.databinding.DialogConfirmBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A confirmation dialog
 */
class ConfirmDialog : CommonDialogFragment() {

    /**
     * Sent back unchanged under "path" when the user confirms.
     */
    var path: String by ArgumentDelegate

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        val binding = DialogConfirmBinding.inflate(layoutInflater)

        // Cancel sends nothing, so listeners on "confirm" hear only confirmations.
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.positive.setOnClickListener {
            // The result is sent before dismiss, while the fragment is still attached.
            setFragmentResult("confirm", bundleOf("path" to path))
            dismiss()
        }

        val view = binding.root
        dialogBuilder.setView(view)
    }

    companion object LAUNCHER : DialogLauncher()
}
