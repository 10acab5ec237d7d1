/*
 * Lifecycle observer shared by two ad types and chosen by kind: 0 treats target as a
 * BannerAdController, and any other value treats it as a NativeAdLoader. On create it starts one
 * load per target, guarded by loadStarted. On destroy it unregisters itself, and for banners it
 * also destroys the ad view.
 */
package ads.interstitial

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.easy.apps.pdfreader.R
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration

internal class BannerLifecycleObserver
constructor(
    private val kind: Int,
    private val target: Any
) : DefaultLifecycleObserver
{

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                (target as BannerAdController).apply {
                    // This return leaves onCreate from inside apply, so nothing loads when ads are
                    // removed or a load has already started or finished.
                    if (adsRemoved || loadStarted || bannerLoaded) return

                    loadStarted = true

                    binding.apply {
                        root.isVisible = true
                        // The root is shown, the banner container hidden and the shimmer
                        // placeholder started before the request goes out.
                        bannerContainer.isVisible = false
                        placeShimmer.isVisible = true
                        placeShimmer.startShimmer()
                        adViewRef.get()?.loadAd(AdRequest.Builder().build())
                        // State becomes LOAD_PROGRESS right after the request is issued, which
                        // reaches every collector of loadState.
                        loadState.value = LoadState.LOAD_PROGRESS
                    }
                }
            }
            else -> {
                (target as NativeAdLoader).apply {
                    if(loadStarted) return

                    loadStarted = true

                    // The native ad unit id comes from the native_ad string resource of the
                    // loader's context.
                    adLoader.loadAd(
                        NativeAdRequestConfiguration.Builder(
                            context.resources.getString(R.string.native_ad)
                        ).build()
                    )
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> (target as BannerAdController).apply {
                adViewRef.get()?.destroy()
                lifecycleOwner.removeObserver(this@BannerLifecycleObserver)
            }
            else -> (target as NativeAdLoader)
                .lifecycle
                .removeObserver(this@BannerLifecycleObserver)
        }
    }
}
