package app.pdf.actions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelLazy
import app.counter.PdfViewModel
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.SplitDialogProgressBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SplitProgressDialog : BaseDialogFragment(0) {

    /**
     * Store, factory and extras all come from the activity, so this dialog shares the activity's
     * PdfViewModel.
     */
    val viewModel: PdfViewModel by ViewModelLazy(PdfViewModel::class, ActivityStoreSupplier(this, 0), ActivityStoreSupplier(this, 2), ActivityStoreSupplier(this, 1))
	val binding: SplitDialogProgressBinding by lazy {
		SplitDialogProgressBinding.inflate(
			LayoutInflater.from(requireContext())
		)
	}
	var callback: SplitFinishCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
		// Fails at attach time when the host activity does not implement the callback.
		callback = (context as? SplitFinishCallback)
			?: throw ClassCastException("The activity calling SplitProgressDialog should implement a SplitFinishCallback")
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Not cancelable, so it stays until the last page reports.
		isCancelable = false
        binding.progressIndicator.max = viewModel.pages.size
        // Each emitted result advances the bar by one; the callback fires only on the result that
        // brings progress to the page count.
        viewModel.result.observe(this) { result->
            var count = binding.progressIndicator.progress
            binding.progressIndicator.progress = ++count
            if (count == binding.progressIndicator.max) {
                if (result.isSuccess) {
                    callback?.onSplitSuccess(result.getOrElse { "" })
                } else {
                    callback?.onSplitFail(result.getOrElse { "" })
                }
            }
        }

		return MaterialAlertDialogBuilder(requireContext())
			.setMessage(getString(R.string.msg_wait_splitting))
			.setView(binding.root)
			.create()
	}

	override fun onDetach() {
		super.onDetach()
		// Cleared so the dialog keeps no reference to the detached activity.
		callback = null
	}

}
