/*
 * Shows a dialog with a text field prefilled with name, focused with the keyboard raised, plus
 * cancel and positive buttons. Cancel only dismisses. The positive tap is delegated to
 * ViewClickListener, which receives the binding and this fragment. newInstance sets name and
 * resultKey before the fragment is shown, because setupDialog reads name while building the view.
 */
package app.dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.args.ArgumentDelegate
import app.pdf.actions.ViewClickListener
import app.util2.AppCacheUtils.logEvent
import app.util2.requestFocusWithKeyboard
import com.easy.apps.commons.ui.dialogs.CommonDialogFragment
import com.easy.apps.pdfreader.databinding.DialogNameBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NameDialogFragment : CommonDialogFragment() {
    var resultKey: String by ArgumentDelegate
    var name: String by ArgumentDelegate

    override fun setupDialog(dialogBuilder: MaterialAlertDialogBuilder) {
        logEvent("show_dialog_name")
        val binding = DialogNameBinding.inflate(layoutInflater)
        binding.cancel.setOnClickListener { dismiss() }
        binding.editText.setText(name)
        binding.editText.requestFocusWithKeyboard(requireActivity())
        binding.positive.setOnClickListener(ViewClickListener(binding, 12, this))
        dialogBuilder.setView(binding.root)
    }

    companion object {
        fun newInstance(resultKey: String, name: String): NameDialogFragment {
            val dialogFragment = NameDialogFragment()
            dialogFragment.name = name
            dialogFragment.resultKey = resultKey
            return dialogFragment
        }
    }
}
