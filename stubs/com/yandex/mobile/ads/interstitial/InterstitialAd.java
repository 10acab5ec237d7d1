// Stand-in for Yandex Mobile Ads' InterstitialAd: the stand-in InterstitialAdLoader never loads one, so no
// instance exists here; the type is kept for the app's fields and listeners.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
