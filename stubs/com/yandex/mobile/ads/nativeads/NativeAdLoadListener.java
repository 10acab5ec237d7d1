// Stand-in for Yandex Mobile Ads' NativeAdLoadListener; the stand-in loader only calls
// onAdFailedToLoad.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdFailedToLoad(AdRequestError error);
}
