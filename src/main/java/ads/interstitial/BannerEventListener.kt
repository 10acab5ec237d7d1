/*
 * Maps the banner SDK's callbacks onto BannerAdController's flag, views and loadState. Leaving the
 * app, returning and impressions change nothing.
 */
package ads.interstitial

import androidx.core.view.isVisible
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/** Turns a banner's events into its controller's state: the banner replaces the shimmer once loaded. */
internal class BannerEventListener(private val controller: BannerAdController) : BannerAdEventListener {
    override fun onAdLoaded() = with(controller) {
        // bannerLoaded and the views change before loadState is written, so anything reacting to
        // LOADED already sees the banner shown.
        bannerLoaded = true
        binding.placeShimmer.stopShimmer()
        binding.placeShimmer.isVisible = false
        binding.bannerContainer.isVisible = true
        loadState.value = LoadState.LOADED
    }

    override fun onAdFailedToLoad(error: AdRequestError) = with(controller) {
        // Hiding the root also removes the placeholder, so a failed banner takes up no space.
        binding.root.isVisible = false
        loadState.value = LoadState.FAILED
    }

    override fun onAdClicked() {
        controller.loadState.value = LoadState.CLICK
    }

    override fun onLeftApplication() {}

    override fun onReturnedToApplication() {}

    override fun onImpression(impressionData: ImpressionData?) {}
}
