/*
 * A non-cancelable progress dialog for PDF splitting that shares PdfViewModel with its host
 * activity and follows its result LiveData. The host must implement SplitFinishCallback, which is
 * checked in onAttach and held until onDetach.
 */
package app.pdf.actions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import app.counter.PdfViewModel
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.SplitDialogProgressBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SplitProgressDialog : DialogFragment(0) {

    /**
     * The producers are passed in ViewModelLazy's order (store, factory, extras), so switch values
     * 0, 2, 1 give the activity's store, factory and extras, and the dialog gets the same instance
     * as its activity.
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
		// Fails at once with ClassCastException when the host context lacks the callback.
		callback = (context as? SplitFinishCallback)
			?: throw ClassCastException("The activity calling SplitProgressDialog should implement a SplitFinishCallback")
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		isCancelable = false
        // The bar's maximum is the page count as read when the dialog is created.
        binding.progressIndicator.max = viewModel.pages.size
        // SplitPdfSuspend posts the number of the part being written, then -1 once it is done:
        // ActionHandler 0 shows the progress, or runs the completion step.
        viewModel.result.observe(this, ObserverAdapter(0, ActionHandler(0, this)))

		return MaterialAlertDialogBuilder(requireContext())
			.setMessage(getString(R.string.msg_wait_splitting))
			.setView(binding.root)
			.create()
	}

	override fun onDetach() {
		super.onDetach()
		callback = null
	}

}
