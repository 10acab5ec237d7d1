/*
 * Handles main-screen actions by type code: 0 refreshes the view pager input, 1 finishes the
 * activity, 2 hands scanned documents to scanPrepareCoroutine, and 3 starts the document scanner.
 * Any other code asks for a rating or asks the user to confirm exit. The exit dialog is given a
 * type-1 handler, so invoking it finishes the activity.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import app.dialogs.ConfirmDialog
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.main.MainActivity
import kotlinx.coroutines.launch

class MainClickHandler(val activity: MainActivity, val type: Int) : (Any?) -> Unit {


    override fun invoke(param1: Any?) {
        when (type) {


            0 -> {
                activity.updateViewPagerInput(true)
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                // For type 2, param1 must be a List or the cast throws; the work runs in
                // lifecycleScope, which is cancelled when the activity is destroyed.
                val documents = param1 as List<Any?>
                activity.lifecycleScope.launch {
                    scanPrepareCoroutine(activity, documents)
                }
            }

            3 -> {
                activity.docScanLauncher.launch()
            }
            else -> {
                // While the app is not rated and the reminder time has passed, ask for a rating instead of confirming the exit
                val prefApp = activity.prefApp
                // secondRateTime is compared with wall-clock milliseconds: a stored 1000 against a
                // current 2000 shows the rate dialog and skips the exit dialog.
                if (!prefApp.isRated && prefApp.secondRateTime < System.currentTimeMillis()) {
                    ConfirmDialog.showRateDialog(activity, "finish")
                    return
                }
                ConfirmDialog.showOptionDialog(
                    activity,
                    "exit",
                    R.string.exit,
                    R.string.description_exit,
                    MainClickHandler(activity, 1)
                )

            }
        }
    }
}
