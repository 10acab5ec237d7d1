/*
 * Hosts the contents of one folder, given by the "folder_path" intent extra. On first creation it
 * puts a FolderFragment for that path into the fragment container and starts syncFolder. On
 * recreation it keeps the restored fragment and only starts syncFolder again. It also applies
 * window insets and system-bar padding, logs a start event and sets up a bottom banner. The
 * banner's remove-ads event goes to a PdfCallback that holds the container and the banner. Each of
 * the four toolbar buttons gets its own FolderToolbarListener variant.
 */
package com.easy.apps.pdfreader.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.actions.BannerClickObserver
import app.actions.syncFolder
import app.actions.FolderToolbarListener
import app.bookmarks.FolderFragment
import app.pdf.actions.ObserverAdapter
import app.pdf.scan.PdfCallback
import app.util2.AppCacheUtils
import app.util2.SystemBarsHelper
import app.util2.WindowInsetsHelper
import ads.interstitial.BannerAdController
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ActivityFolderBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FolderActivity : Hilt_FolderActivity<ActivityFolderBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowInsetsHelper.applyInsets(binding.root)
        SystemBarsHelper.applySystemBarsPadding(this, binding.root, 2)

        AppCacheUtils.logEvent("start_folder")

        val bannerLoader = BannerAdController(lifecycle, binding.banner, 0x40, false)

        // === Увеличиваем отступ снизу для баннера ===
        val fc = binding.fragmentContainer
        // 64 dp converted to pixels: at density 2.75 this is 176 px, truncated by toInt.
        val padBottomPx = (64 * resources.displayMetrics.density).toInt()
        fc.setPadding(fc.paddingStart, fc.paddingTop, fc.paddingEnd, padBottomPx)

        // === Lifecycle-aware listener ===
        bannerLoader.removeAdsEvent.observe(this, ObserverAdapter(2, PdfCallback(fc, 3, binding.banner)))

        // === Баннер ===
        bannerLoader.observeLoadState(this, BannerClickObserver(0))

        // A recreated screen keeps its restored folder list; only the title sync starts again.
        if (savedInstanceState == null) openFolderFragment() else lifecycleScope.launch { syncFolder() }

        binding.home.setOnClickListener(FolderToolbarListener(this, 0))
        binding.search.setOnClickListener(FolderToolbarListener(this, 1))
        binding.sort.setOnClickListener(FolderToolbarListener(this, 2))
        binding.more.setOnClickListener(FolderToolbarListener(this, 3))
    }

    fun openFolderFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // The extra is required: an intent without "folder_path" throws a NullPointerException
        // here.
        val p = intent.getStringExtra("folder_path")!!
        val f = FolderFragment.create(p)
        // The tag "folder_fragment" lets the fragment be found later; after recreation the
        // fragment manager restores this fragment itself.
        transaction.replace(R.id.fragmentContainer, f, "folder_fragment")
        transaction.commit()

        // Runs in lifecycleScope, so the sync is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            syncFolder()
        }
    }
}
