// Stand-in for Yandex Mobile Ads' NativeAd: the stand-in NativeAdLoader never loads one, so no
// instance exists here; the type is kept for the app's listener and view.
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {}
