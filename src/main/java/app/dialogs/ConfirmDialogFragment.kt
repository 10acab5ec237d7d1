/*
 * Shows a confirmation dialog whose button label and message come from string resource ids. A
 * confirm tap is reported to the caller through the fragment result API under resultKey.
 * newInstance assigns the three delegated properties before the fragment is shown, and setupDialog
 * reads them while building the view, so they must be set first. Cancel only dismisses and sends
 * nothing.
 */
package app.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.args.ArgumentDelegate
import app.util2.getColorStateList
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.DialogConfirmBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ConfirmDialogFragment : ComponentFragment() {
    var resultKey: String by ArgumentDelegate
    var confirmRes: Int by ArgumentDelegate
    var descriptionRes: Int by ArgumentDelegate

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        val binding = DialogConfirmBinding.inflate(layoutInflater)
        binding.positive.setText(confirmRes)
        binding.positive.setTextColor(binding.positive.context.getColor(R.color.text_color_primary))
        binding.positive.backgroundTintList = R.color.bg_cancel.getColorStateList(context!!)
        binding.text.setText(descriptionRes)
        binding.positive.setOnClickListener {
            // Only a true "confirm" entry is ever sent. A cancel, or any other dismissal, is
            // recognisable only by the absence of a result on this key.
            setFragmentResult(resultKey, bundleOf("confirm" to true))
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
        dialogBuilder.setView(binding.root)
    }

    companion object : DialogLauncher() {
        fun newInstance(resultKey: String, confirmRes: Int, descriptionRes: Int): ConfirmDialogFragment {
            val dialogFragment = ConfirmDialogFragment()
            dialogFragment.resultKey = resultKey
            dialogFragment.confirmRes = confirmRes
            dialogFragment.descriptionRes = descriptionRes
            return dialogFragment
        }
    }
}
