/*
 * Base screen for picking a PDF: it puts a list fragment in the container, wires the toolbar's
 * home, sort and search buttons and a banner, and opens whatever file the fragment reports under
 * the "pdf_click" result key. Subclasses change the list by overriding createFragment, and change
 * what a pick does by registering their own "pdf_click" callback after this onCreate has run.
 */
package com.easy.apps.pdfreader.activity.select

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import ads.interstitial.BannerAdController
import com.easy.apps.pdfreader.databinding.ActivityFileSelectBinding
import com.google.android.gms.internal.measurement.v3
import dagger.hilt.android.AndroidEntryPoint
import app.bookmarks.RecentPdfFragment
import app.data.PdfFile
import app.dialogs.SortDialog
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.SearchActivity
import util.readPath
import app.util2.AppCacheUtils
import app.util2.SystemBarsHelper
import app.util2.WindowInsetsHelper

@AndroidEntryPoint
abstract class FileSelectActivity : Hilt_FileSelectActivity<ActivityFileSelectBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowInsetsHelper.applyTo(binding.root)
        SystemBarsHelper.setup(this, binding.root, 2)

        AppCacheUtils.logEvent("show_file_select")

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would rebuild the list and lose its state.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragmentContainer, createFragment(), "file_select_fragment")
            transaction.commit()
        }

        binding.home.setOnClickListener {
            finish()
        }

        binding.sort.setOnClickListener {
            SortDialog()
                .show(supportFragmentManager, null)
        }

        binding.search.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        // The result bundle must carry a path; if readPath returns null, the !! throws.
        v3.listenForResult(this, "pdf_click") { bundle ->
            openPdf(PdfFile(readPath(bundle)!!))
        }

        BannerAdController(lifecycle, binding.banner, 64, false).observeLoadState(this) { }

        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    /**
     * Called once per fresh start from onCreate; the default is RecentPdfFragment unless a
     * subclass overrides it.
     */
    open fun createFragment(): Fragment = RecentPdfFragment()

    companion object {
        const val DEFAULT_MODE = 0
    }
}
