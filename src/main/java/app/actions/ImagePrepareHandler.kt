/*
 * A callback whose branch selects the action: 0 handles back presses, 1 imports a list of files,
 * and any other value finishes the activity when it receives a Bundle result.
 */
package app.actions

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.dialogs.ConfirmDialogFragment
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import java.io.File
import kotlinx.coroutines.launch

class ImagePrepareHandler(val activity: ImagePrepareActivity, val branch: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                p1 as OnBackPressedCallback
                if (activity.intent.getBooleanExtra("prepared_from_scanner", false)) {
                    // Leaving a scan-started session asks for confirmation first; the dialog gets
                    // a branch-2 handler, which finishes the activity once it receives the Bundle
                    // result.
                    ConfirmDialogFragment.showOptionDialog(activity, "scan_cancel", R.string.yes, R.string.description_scan_cancel, ImagePrepareHandler(activity, 2))
                } else {
                    activity.finish()
                }
            }
            1 -> {
                val files = p1 as List<File>
                // The import runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before it completes.
                activity.lifecycleScope.launch { ImportFilesCoroutine(activity, files)() }
            }
            else -> {
                p1 as Bundle
                activity.finish()
            }
        }
    }
}
