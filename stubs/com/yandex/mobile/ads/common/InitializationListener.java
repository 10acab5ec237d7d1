// Stand-in for Yandex Mobile Ads' InitializationListener (called by the MobileAds stand-in).
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
