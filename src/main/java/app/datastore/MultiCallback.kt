package app.datastore

import ads.interstitial.InterstitialManager
import app.util2.PointFUtils
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

/**
 * Kind 23 follows the interstitial that [target] (an [InterstitialManager]) loaded; kind 22 only
 * keeps the DefaultProvider it is made with.
 */
class MultiCallback(@JvmField val kind: Int, @JvmField val target: Any?) : InterstitialAdEventListener {

    override fun onAdShown() {
        // A shown ad counts toward inter_count_per_session and restarts the inter_timeout_sec wait.
        PointFUtils.frameCount++
        PointFUtils.tickCount = System.currentTimeMillis()
    }

    override fun onAdFailedToShow(adError: AdError) = finish(false)

    override fun onAdDismissed() = finish(true)

    override fun onAdClicked() {}

    override fun onAdImpression(impressionData: ImpressionData?) {}

    /** The ad is used up: it is dropped, and the callback stored by show learns whether it was shown. */
    private fun finish(shown: Boolean) {
        val manager = target as InterstitialManager
        manager.ad?.setAdEventListener(null)
        manager.ad = null
        manager.pendingCallback?.invoke(shown)
    }
}
