/*
 * Shows a non-cancelable dialog whose progress bar follows the merge view model's progress value,
 * scaled to the number of selected files. It requires its host activity to implement
 * MergeFinishCallback and keeps that reference only while attached. When progress reports -1, it
 * hands itself to DelayedMergeLauncher.
 */
package app.merge

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.MergeDialogProgressBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import merge.MergeViewModel

@AndroidEntryPoint
class MergeProgressDialog : DialogFragment() {
    val binding by lazy { MergeDialogProgressBinding.inflate(layoutInflater) }

    /**
     * Shared with the host activity, so progress posted there reaches this dialog.
     */
    private val viewModel: MergeViewModel by activityViewModels()

    var finishCallback: MergeFinishCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host throws at attach time, so finishCallback is set whenever the dialog is
        // attached.
        if (context is MergeFinishCallback)
            finishCallback = context
        else
            throw ClassCastException("The activity calling ProgressDialog should implement a FinishCallback")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        // One step per selected file: with 3 files, a progress value of 3 fills the bar.
        binding.progressIndicator.max = viewModel.selectedFiles.size
        binding.progressIndicator.progress = 0
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        // -1 ends the merge: DelayedMergeLauncher then closes this dialog and opens the result.
        viewModel.progress.observe(this) {
            if (it == -1) lifecycleScope.launch { DelayedMergeLauncher(this@MergeProgressDialog)(this) }
            else binding.progressIndicator.progress = it
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.msg_wait_file_merge))
            .setView(binding.root)
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        finishCallback = null
    }
}
