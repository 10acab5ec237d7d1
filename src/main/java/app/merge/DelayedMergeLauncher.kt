/*
 * Finishes a merge after its progress dialog reports completion: after a short pause it swaps that
 * dialog for a general progress dialog on the main thread. It then either shows an error or opens
 * the success screen with the merged file's path and finishes the merge activity.
 */
package app.merge

import android.content.Intent
import app.util2.ToastUtils
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.pdfreader.R
import com.easy.apps.tools.merge.MergeActivity
import com.easy.apps.tools.merge.MergeSuccessActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class DelayedMergeLauncher(private val dialog: MergeProgressDialog) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The 200 ms pause is followed by an isActive check, so cancelling the scope during the
        // pause skips all UI work.
        delay(200L)
        if (scope.isActive) {
            withContext(Dispatchers.Main) {
                dialog.dismiss()
                ProgressDialog.show(dialog.requireActivity())
                // finishCallback is null once the dialog detaches, which skips this block; a
                // callback that is not a MergeActivity makes the cast throw.
                dialog.finishCallback?.let { callback ->
                    val activity = callback as MergeActivity
                    // A failed merge leaves no file: the error shows instead of the success screen.
                    if (!activity.viewModel.outputFile.exists()) {
                        ProgressDialog.dismiss(activity)
                        ToastUtils.makeText(activity, R.string.error).show()
                        return@let
                    }
                    val intent = Intent(activity, MergeSuccessActivity::class.java)
                    val mergedFile = activity.viewModel.outputFile
                    intent.putExtra("path", mergedFile.absolutePath)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
    }
}
