/*
 * Bottom sheet asking whether to save or discard PDF changes, reporting the choice as a fragment
 * result on the parent fragment manager.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.args.ArgumentDelegate
import app.util2.AppCacheUtils
import androidx.fragment.app.setFragmentResult
import com.easy.apps.commons.ui.dialogs.CommonDialogBottomSheet
import com.easy.apps.pdfreader.databinding.DialogSavePdfChangesBinding

class SaveChangesDialog :
    CommonDialogBottomSheet<DialogSavePdfChangesBinding>(DialogSavePdfChangesBinding::class.java) {

    var canCancel: Boolean by ArgumentDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = canCancel
        AppCacheUtils.logEvent("show_pdfviewer_save_changes_dialog")

        binding.save.setOnClickListener {
            // Both listeners are removed first, so repeated taps cannot send "save_changes" twice
            // or follow it with "discard_changes"; the sheet stays open showing the progress bar.
            binding.save.setOnClickListener(null)
            binding.cancel.setOnClickListener(null)
            binding.save.text = ""
            binding.progressBar.visibility = View.VISIBLE
            val bundle = bundleOf()
            parentFragmentManager.setFragmentResult("save_changes", bundle)
        }
        binding.cancel.setOnClickListener {
            // The empty bundle carries no data; listeners tell the choice apart by the key alone.
            setFragmentResult("discard_changes", bundleOf())
            dismiss()
        }
    }
}
