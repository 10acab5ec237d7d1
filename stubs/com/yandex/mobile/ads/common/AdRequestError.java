// Stand-in for Yandex Mobile Ads' AdRequestError: what every load reports here, since the
// stand-in loaders never get an ad.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The error the stand-in loaders hand to their listeners (4: no fill). */
    public static AdRequestError noFill() {
        return new AdRequestError(4, "No ad: Yandex Mobile Ads is not part of this build");
    }

    public int getCode() { return code; }

    public String getDescription() { return description; }
}
