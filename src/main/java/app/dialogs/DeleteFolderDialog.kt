/*
 * Confirmation dialog for deleting a folder. Cancel only closes it. Confirm closes it and sends an
 * empty "action_delete_folder" result, so the listener for that key performs the deletion.
 */
package app.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogConfirmBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DeleteFolderDialog : CommonDialogFragment() {
    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        val binding = DialogConfirmBinding.inflate(layoutInflater)
        binding.text.setText(R.string.are_you_sure_delete_folder)
        binding.cancel.setOnClickListener { dismiss() }
        binding.positive.setOnClickListener {
            dismiss()
            // The bundle names no folder, so the listener must already know which one to delete.
            setFragmentResult("action_delete_folder", bundleOf())
        }
        dialogBuilder.setView(binding.root)
    }

}
