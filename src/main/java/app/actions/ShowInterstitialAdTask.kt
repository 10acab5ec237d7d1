/*
 * Shows the activity's interstitial ad, with a kind 4 PdfActivityHandler as its handler.
 */
package app.actions

import com.easy.apps.pdfreader.activity.PdfActivity

suspend fun showInterstitialAd(activity: PdfActivity) {
    activity.interstitialLoader.show(activity, PdfActivityHandler(activity, 4))
}
