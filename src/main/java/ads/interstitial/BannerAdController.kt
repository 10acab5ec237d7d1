/*
 * Builds a Yandex banner view sized to the screen width, puts it in the binding's container and
 * wires up its load lifecycle. The constructor sets the root height and attaches a
 * BannerEventListener. It also registers a BannerLifecycleObserver, whose onCreate starts the load
 * and whose onDestroy destroys the view, and routes the remove_ads event through PdfCallback.
 * loadState starts at CREATED and callers watch it through observeLoadState. The controller holds
 * the view only by a weak reference, so the container's child reference is what keeps the view
 * alive.
 */
package ads.interstitial

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.appset.EventBusObserver
import app.pdf.scan.PdfCallback
import app.util2.AppContext
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.BannerAdsBinding
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal class BannerAdController(
    val lifecycleOwner: Lifecycle,
    val binding: BannerAdsBinding,
    bannerHeight: Int,
    val adsRemoved: Boolean
) {
    val loadState = MutableStateFlow(LoadState.CREATED)
    /**
     * Together with adsRemoved, these flags make the lifecycle observer skip a second load
     * request.
     */
    var loadStarted = false
    var bannerLoaded = false
    val adViewRef: WeakReference<BannerAdView>
    val removeAdsEvent: MutableLiveData<Unit>

    init {
        val context = binding.root.context
        val adView = BannerAdView(context).apply {
            setAdUnitId(AppContext.get().resources.getString(R.string.banner))
            // The width is in physical pixels. On Android 11 and above it comes from the current
            // window bounds; below that it comes from the real display size, which includes system
            // decorations.
            val displayWidth = run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //here 30 is API level for android 11
                    val wm = AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val metress = wm.currentWindowMetrics.bounds
                    metress.width()
                } else {
                    val point = Point()
                    val display = (AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    display.getRealSize(point)
                    point.x
                }
            }

            setAdSize(
                BannerAdSize.inlineSize(
                    context,
                    (displayWidth / AppContext.get().resources.displayMetrics.density).toInt(),
                    bannerHeight
                )
            )
        }

        adViewRef = WeakReference<BannerAdView>(adView)
        removeAdsEvent = MutableLiveData<Unit>()

        val layoutParams = binding.root.layoutParams
        // bannerHeight is in dp and is converted to pixels for layout. For example, 50 dp at
        // density 3.0 gives 150 px.
        val pixels = (bannerHeight * AppContext.get().resources.displayMetrics.density).toInt()

        // Existing layout params keep their type and margins and only get the new height;
        // reassigning them makes the view request a new layout. Without params, margin params that
        // fill the parent width are created.
        if (layoutParams != null) {
            val params = binding.root.layoutParams.apply {
                height = pixels
            }
            binding.root.layoutParams = params
        } else {
            binding.root.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, pixels
            )
        }

        binding.bannerContainer.addView(adViewRef.get())

        adViewRef.get()?.setBannerAdEventListener(BannerEventListener(this))
        val lifecycleObserver = BannerLifecycleObserver(
            kind = 0,
            target = this@BannerAdController
        )
        // addObserver brings the new observer up to the lifecycle's current state, so onCreate can
        // run right here if the owner is already created.
        lifecycleOwner.addObserver(lifecycleObserver)
        // Subscribes to the remove_ads event for this lifecycle, passing the controller and the
        // lifecycle observer to PdfCallback.
        EventBusObserver(
            lifecycleOwner,
            arrayOf("remove_ads"),
            PdfCallback(this@BannerAdController, 9, lifecycleObserver)
        )
    }

    /** Call this method to observe this flow, ensuring that it is cancelled when the lifecycle owner is destroyed.  */
    fun observeLoadState(lifecycleOwner: LifecycleOwner, observer: Observer<in LoadState>) {
        // Collection runs in the owner's lifecycleScope, and each call starts a separate
        // collector, so calling twice delivers every state twice.
        lifecycleOwner.lifecycleScope.launch {
            collectAdState(this@BannerAdController, observer)
        }
    }
}
