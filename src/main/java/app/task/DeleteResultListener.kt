package app.task

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.actions.PdfBaseActivity
import app.actions.deleteFiles
import app.data.PdfFile
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import kotlinx.coroutines.launch

/**
 * Kind 7: the delete-selection (or delete-folder) confirmation. Deletes [files], captured when the
 * dialog was asked for, behind a progress dialog that deleteFiles dismisses.
 */
class DeleteResultListener(
    private val activity: PdfBaseActivity<*>,
    private val kind: Int,
    private val files: List<PdfFile>,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        ProgressDialog.show(activity)
        activity.lifecycleScope.launch { deleteFiles(files, activity) }
    }
}
