// Stand-in for Yandex Mobile Ads' BannerAdSize: only the inline size the app asks for; no banner
// is ever laid out here, so it carries nothing.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private BannerAdSize() {}

    public static BannerAdSize inlineSize(Context context, int width, int maxHeight) {
        return new BannerAdSize();
    }
}
