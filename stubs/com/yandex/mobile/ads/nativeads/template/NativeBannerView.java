// Stand-in for Yandex Mobile Ads' NativeBannerView (the native-ad template view): an empty view
// that layouts can inflate; no native ad ever loads here, so setAd shows nothing.
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mobile.ads.nativeads.NativeAd;

public class NativeBannerView extends FrameLayout {
    public NativeBannerView(Context context) { super(context); }

    public NativeBannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAd(NativeAd ad) {}
}
