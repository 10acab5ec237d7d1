/*
 * Dismisses the split progress dialog and shows a generic progress dialog; when the callback is a
 * SplittingActivity, its interstitial runs before onInterstitialDone.
 */
package app.pdf.actions

import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.tools.split.activity.SplittingActivity

class SplitCompletionTask(val fragment: SplitProgressDialog) {
    fun run() {
        fragment.dismiss()
        ProgressDialog.show(fragment.requireActivity())
        (fragment.callback as SplittingActivity?)?.run {
            interstitialLoader.show(this) {
                onInterstitialDone()
            }
        }
    }
}
