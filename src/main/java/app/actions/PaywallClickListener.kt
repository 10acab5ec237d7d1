/*
 * Handles the paywall buttons by action number. In every case it logs an analytics event and then
 * closes the screen through the back-press dispatcher. Action 0 first tries to open the store
 * page, 1 just closes, and any other value first stores the largest Int as the paywall show count.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util2.AppCacheUtils
import com.easy.apps.pdfreader.activity.PaywallActivity

internal class PaywallClickListener(private val activity: PaywallActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                AppCacheUtils.logEvent("pro_offer_continue_click")
                // Any exception from startActivity is caught, so the back press below still runs.
                try {
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://apps.rustore.ru/app/com.easy.apps.pdfreaderpro")))
                } catch (e: Exception) {
                    // no app can open the store link
                }
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                AppCacheUtils.logEvent("pro_offer_close_click")
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                AppCacheUtils.logEvent("pro_offer_noRemind_click")
                activity.prefApp.paywallShowCount = Int.MAX_VALUE
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
