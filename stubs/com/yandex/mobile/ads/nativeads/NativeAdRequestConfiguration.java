// Stand-in for Yandex Mobile Ads' NativeAdRequestConfiguration: carries nothing, since no request
// leaves the app here.
package com.yandex.mobile.ads.nativeads;

public final class NativeAdRequestConfiguration {
    private NativeAdRequestConfiguration() {}

    public static final class Builder {
        public Builder(String adUnitId) {}

        public NativeAdRequestConfiguration build() { return new NativeAdRequestConfiguration(); }
    }
}
