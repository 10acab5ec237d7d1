package app.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogConfirmBinding
import g.e_2
import y9.b_2

/**
 * Confirmation for deleting a folder. Cancelling sends no result, so listeners hear back only on
 * confirm.
 */
class DeleteFolderDialog : CommonDialogFragment() {
    override fun setupDialog(dialogBuilder: b_2) {
        val binding = DialogConfirmBinding.inflate(layoutInflater)
        binding.text.setText(R.string.are_you_sure_delete_folder)
        binding.cancel.setOnClickListener { dismiss() }
        binding.positive.setOnClickListener {
            dismiss()
            // The bundle is empty on purpose: the result key alone signals confirmation.
            setFragmentResult("action_delete_folder", bundleOf())
        }
        (dialogBuilder.d as e_2).k = binding.root
    }

}
