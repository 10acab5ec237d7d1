package app.main

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialogs.ConfirmDialog
import app.pdf.open.FeedbackInfo
import com.easy.apps.pdfreader.activity.PaywallActivity
import com.easy.apps.pdfreader.activity.SettingsActivity

/**
 * Drawer items by kind: 0 settings, 1 feedback, 2 share app, 3 rate, 4 policy, 5 premium. The
 * action runs once the drawer has closed.
 */
class HeaderClickListener(val header: NavigationHeader, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = header.activity
        header.runOnDrawerClose {
            when (kind) {
                0 -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
                1 -> FeedbackEmailAction(FeedbackInfo(activity)).invoke()
                2 -> {
                    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
                    activity.startActivity(Intent.createChooser(intent, null))
                }
                3 -> ConfirmDialog.showRateDialog(activity, "rate")
                // The policy is linked from the app's store page.
                4 -> try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.rustore.ru/app/${activity.packageName}")))
                } catch (e: Exception) {
                    // no browser to open the policy
                }
                else -> activity.startActivity(Intent(activity, PaywallActivity::class.java))
            }
        }
    }
}
