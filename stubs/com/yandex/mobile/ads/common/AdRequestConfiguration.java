// Stand-in for Yandex Mobile Ads' AdRequestConfiguration (interstitial and app-open requests):
// carries nothing, since no request leaves the app here.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private AdRequestConfiguration() {}

    public static final class Builder {
        public Builder(String adUnitId) {}

        public AdRequestConfiguration build() { return new AdRequestConfiguration(); }
    }
}
