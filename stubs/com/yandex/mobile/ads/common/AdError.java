// Stand-in for Yandex Mobile Ads' AdError (a failed show): no ad is ever shown here.
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) { this.description = description; }

    public String getDescription() { return description; }
}
