// Stand-in for Yandex Mobile Ads' AppOpenAd: the stand-in AppOpenAdLoader never loads one, so no
// instance exists here; the type is kept for the app's fields and listeners.
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;

public interface AppOpenAd {
    void setAdEventListener(AppOpenAdEventListener listener);

    void show(Activity activity);
}
