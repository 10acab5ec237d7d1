/*
 * Loads and holds at most one Yandex app open ad for a caller to show. loadAd returns early while
 * an ad is held or a request is in flight. On success the listener stores the ad, clears isLoading
 * and calls onAdLoaded. On failure it clears both fields, so a later loadAd can try again.
 */
package ads.interstitial

import app.util2.AppContext
import com.easy.apps.pdfreader.R
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

class AppOpenAdManager {
    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var onAdLoaded: (() -> Any?)? = null
    /** Runs once when the shown ad is dismissed (or fails to show). */
    var onDismissed: () -> Unit = {}

    fun loadAd() {
        // The shown code never clears appOpenAd after a successful load, so a held ad blocks new
        // requests until something else sets it to null.
        if (appOpenAd != null || isLoading) {
            return
        }

        isLoading = true

        val appOpenAdLoader = AppOpenAdLoader(AppContext.get())
        appOpenAdLoader.setAdLoadListener(object : AppOpenAdLoadListener {
            override fun onAdLoaded(loadedAppOpenAd: AppOpenAd) {
                appOpenAd = loadedAppOpenAd
                isLoading = false
                onAdLoaded?.invoke() // Notify observers that the ad is loaded
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                appOpenAd = null
                isLoading = false
            }
        })
        // The ad unit id is read from the app_open string resource.
        val adRequestConfiguration = AdRequestConfiguration.Builder(AppContext.get().resources.getString(R.string.app_open)).build()
        appOpenAdLoader.loadAd(adRequestConfiguration)
    }
}
