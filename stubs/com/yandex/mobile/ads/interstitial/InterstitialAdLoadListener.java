// Stand-in for Yandex Mobile Ads' InterstitialAdLoadListener; the stand-in loader only calls
// onAdFailedToLoad.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
