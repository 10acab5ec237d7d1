/*
 * Shows the name and folder of a saved PDF taken from the "path" intent extra. Its buttons open or
 * share that file through a PdfData built from the same path. Back and toolbar navigation both
 * finish the activity. A lifecycle-bound banner ad is loaded and a start event is logged.
 */
package com.easy.apps.pdfreader.activity

import ads.BannerAdLoader
import analytics.AnalyticsProvider
import android.os.Bundle
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ActivityPdfSavedBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import model.PdfData
import ui.ViewUtils
import utils.onBackPressed

@AndroidEntryPoint
class SavedPdfActivity : Hilt_SavedPdfActivity<ActivityPdfSavedBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.prepareContentView(binding.root)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ViewUtils.prepareWindow(this)
        window.navigationBarColor = getColor(R.color.bg_main_bottom)

        // With no extra the path is empty, so File gives an empty name and a null parent, and both
        // labels show blank.
        val path = intent?.getStringExtra("path") ?: ""
        val file = File(path)
        val pdfData = PdfData(path)
        binding.apply {
            name.text = file.name
            this.path.text = file.parent
            openBtn.setOnClickListener {
                pdfData.openPdf(this@SavedPdfActivity)
            }
            shareBtn.setOnClickListener {
                pdfData.sharePdf(this@SavedPdfActivity)
            }
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }

        onBackPressedDispatcher.onBackPressed {
            finish()
        }

        BannerAdLoader(lifecycle, binding.banner, 80, false)
        AnalyticsProvider.get().logEvent("start_saved_pdf", null)
    }
}
