/*
 * Shows the imported images in a drag-and-drop grid, built on DragDropSwipeRecyclerView with
 * vertical swiping, before further processing. The grid's adapter comes lazily from SwitchFactory,
 * and drag events go to a StateHolder. On creation the screen applies insets and light system
 * bars, starts loading an interstitial ad and binds a banner. Back presses and the toolbar, add
 * and sort buttons are routed to ImagePrepareHandler or ImagePrepareClickListener variants. Two
 * independent coroutines then start: StorageAccessCoroutine, given the scan launcher and a
 * handler, and ImagePrepareInitTask.
 */
package com.easy.apps.pdfreader.activity

import actions.SwitchFactory
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.actions.BannerClickObserver
import app.actions.ImagePrepareClickListener
import app.actions.ImagePrepareHandler
import app.actions.ImagePrepareInitTask
import ads.interstitial.InterstitialManager
import app.pages.ImagePrepareAdapter
import app.pdf.ui.StateHolder
import app.preferences.DocumentScanLauncher
import app.scanner.StorageAccessCoroutine
import app.util2.SystemBarsHelper
import app.util2.WindowInsetsHelper
import app.util2.createLazy
import ads.interstitial.BannerAdController
import com.easy.apps.pdfreader.databinding.ActivityImagePrepareBinding
import dagger.hilt.android.AndroidEntryPoint
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.activity.addCallback

@AndroidEntryPoint
class ImagePrepareActivity : Hilt_ImagePrepareActivity<ActivityImagePrepareBinding>() {
    companion object {
        const val DEFAULT_SPAN = 0
    }

    /**
     * Built on first access, which is the moment the recycler receives its adapter in onCreate.
     */
    val adapter: ImagePrepareAdapter by createLazy(SwitchFactory(0xb, this))

    /**
     * Filled by Hilt during super.onCreate, so it can be used from the first line after that call.
     */
    @Inject
    lateinit var interstitialLoader: InterstitialManager

    @Inject
    lateinit var scanLauncher: DocumentScanLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowInsetsHelper.applyInsets(binding.root)

        SystemBarsHelper.applyLightSystemBars(this)
        SystemBarsHelper.applySystemBarsPadding(this, binding.root, 2)

        interstitialLoader.loadAd(lifecycleScope)
        BannerAdController(lifecycle, binding.banner, 0x40, false).observeLoadState(this, BannerClickObserver(1))

        binding.recycler.dragListener = StateHolder(0xa, this)
        binding.recycler.orientation = DragDropSwipeRecyclerView.ListOrientation.GRID_LIST_WITH_VERTICAL_SWIPING
        binding.recycler.adapter = adapter

        onBackPressedDispatcher.addCallback(onBackPressed = ImagePrepareHandler(this, 0))
        binding.toolbar.setNavigationOnClickListener(ImagePrepareClickListener(this, 0))
        binding.add.setOnClickListener(ImagePrepareClickListener(this, 1))
        binding.sort.setOnClickListener(ImagePrepareClickListener(this, 2))



        // Variant 1 of the handler receives StorageAccessCoroutine's results; variant 0 above
        // handles back presses.
        val callback = ImagePrepareHandler(this, 1)

        // This launch and the next one run independently in lifecycleScope, so neither waits for
        // the other and their completion order is not fixed.
        lifecycleScope.launch {
            val s = StorageAccessCoroutine(scanLauncher, callback)
            s.run()
        }

        lifecycleScope.launch {
            val s = ImagePrepareInitTask(this@ImagePrepareActivity)
            s.run()
        }
    }
}
