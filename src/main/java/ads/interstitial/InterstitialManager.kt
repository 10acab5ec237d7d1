/*
 * Loads and shows one Yandex interstitial ad, gated by two limits read from RemoteConfig: a
 * per-session count and a minimum gap in seconds measured against PointFUtils.tickCount. loadAd
 * polls on a lifecycle scope until canInter allows, then starts at most one InterstitialAdLoader
 * request. show hands the loaded ad to an activity and stores the caller's callback in
 * pendingCallback instead of calling it. The four @JvmField fields are the shared state that
 * decides whether a new load may start.
 */
package ads.interstitial

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import app.preferences.CallbackHolder
import app.util2.AppContext
import app.util2.PointFUtils
import com.easy.apps.pdfreader.R
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import app.config.RemoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class InterstitialManager {
    @JvmField
    var ad: InterstitialAd? = null
    @JvmField
    var loading = false
    @JvmField
    var loadFailed = false
    @JvmField
    var pendingCallback: ((Boolean) -> Any?)? = null

    fun loadAd(scope: LifecycleCoroutineScope) {
        // Checks once a second until the limits allow an ad, then starts a single load
        scope.launch {
            while (isActive) {
                // Exits once an ad is loaded, a load has failed or a load is in flight, so repeated
                // calls never start a second request.
                if (loadFailed || ad != null || loading) return@launch
                if (canInter()) {
                    if(!loadFailed && ad == null && !loading) {
                        // Set before the loader is built, so the loop of another loadAd call exits
                        // at the guard above.
                        loading = true

                        val ctx = AppContext.get()
                        InterstitialAdLoader(ctx).apply {
                            setAdLoadListener(
                                CallbackHolder(19, this@InterstitialManager)
                            )
                            // The ad unit id is read from the string resource
                            // R.string.interstitial.
                            loadAd(
                                AdRequestConfiguration.Builder(ctx.resources.getString(R.string.interstitial)).build()
                            )
                        }
                    }
                    // Leaves after one attempt whether or not a request started, so this loop
                    // never retries.
                    return@launch
                }

                delay(1000L)
            }
        }
    }

    /**
     * Reports false at once when the limits forbid or no ad is loaded; otherwise the callback is
     * stored, not called, and the ad is shown.
     */
    fun show(activity: Activity, callback: (Boolean) -> Unit) {
        if (!canInter()) {
            callback.invoke(false)
            return
        }
        // A local copy keeps the null check and the show call on the same reference.
        val ad = ad
        if (ad != null) {
            pendingCallback = callback
            ad.show(activity)
        } else {
            callback.invoke(false)
        }
    }

    private fun canInter(): Boolean {
        // Example: with inter_count_per_session 3 and inter_timeout_sec 60, this is true only
        // while frameCount is 0 to 2 and more than 60000 ms have passed since tickCount; both
        // tests are strict, so exactly 60000 ms gives false.
        return if (PointFUtils.frameCount < RemoteConfig.getLong("inter_count_per_session") && System.currentTimeMillis() - PointFUtils.tickCount > RemoteConfig.getLong("inter_timeout_sec") * 1000L) {
            true
        } else {
            false
        }
    }
}
