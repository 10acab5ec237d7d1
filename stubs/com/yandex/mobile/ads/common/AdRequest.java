// Stand-in for Yandex Mobile Ads' AdRequest (banner requests): carries nothing, no ad network here.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
