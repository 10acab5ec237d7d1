package ads.interstitial

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.appset.EventBusObserver
import app.pdf.scan.PdfCallback
import app.pdf.ui.StateHolder
import com.easy.apps.pdfreader.databinding.NativeBannerAdsBinding

/**
 * A native ad in [binding], loaded once [lifecycle] is created (BannerLifecycleObserver kind 1);
 * a "remove_ads" broadcast hides it.
 */
internal class NativeAdLoader(val context: Context, val lifecycle: Lifecycle, val binding: NativeBannerAdsBinding) {
    var loadStarted = false
    val adLoader = com.yandex.mobile.ads.nativeads.NativeAdLoader(context)

    init {
        adLoader.setNativeAdLoadListener(StateHolder(0, this))
        val observer = BannerLifecycleObserver(1, this)
        lifecycle.addObserver(observer)
        EventBusObserver(lifecycle, arrayOf("remove_ads"), PdfCallback(this, 10, observer))
    }
}
