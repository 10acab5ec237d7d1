// Stand-in for Yandex Mobile Ads' ImpressionData: no impression ever happens here, so it carries
// nothing; the type is kept for the app's listener signatures.
package com.yandex.mobile.ads.common;

public interface ImpressionData {}
