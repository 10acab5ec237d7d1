package com.easy.apps.pdfreader.activity.select

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.a_2
import backpress.addDismissCallback
import app.util3.BannerAdLoader
import com.easy.apps.pdfreader.databinding.ActivityFileSelectBinding
import com.google.android.gms.internal.measurement.v3
import dagger.hilt.android.AndroidEntryPoint
import app.bookmarks.RecentPdfFragment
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

        val transaction = a_2(supportFragmentManager)
        transaction.d(createFragment(), "file_select_fragment")
        transaction.h()

        binding.home.setOnClickListener {
            finish()
        }

        binding.sort.setOnClickListener {
            SortFileDialog()
                .show(supportFragmentManager, null)
        }

        binding.search.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        // Subclasses register "pdf_click" again after calling super, each with its own action for
        // the picked file.
        v3.b(this, "pdf_click") { file ->
            PdfViewer.viewPdf(this, file)
        }

        BannerAdLoader.load(lifecycle, binding.banner, 64).observe(this) { }

        // Back always finishes this screen.
        onBackPressedDispatcher.addDismissCallback {
            finish()
        }
    }

    /**
     * Subclasses override this to show a different list; the base shows recent files.
     */
    open fun createFragment(): RecentPdfFragment = RecentPdfFragment()

    companion object {
        const val DEFAULT_MODE = 0
    }
}
