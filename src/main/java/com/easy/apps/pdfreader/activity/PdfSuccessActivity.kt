/*
 * Base result screen for a saved PDF. It reads the file path from the intent extras with readPath,
 * shows the file's name and parent folder, and gives the open and share buttons
 * PdfSuccessClickListener variants that share one PdfFile. It sets the toolbar as the action bar
 * with an up arrow, applies insets, light bars and a fixed navigation bar color, and starts a
 * native ad tied to the lifecycle. As its last step it passes the PdfFile to pdfCache.savePdfFile.
 */
package com.easy.apps.pdfreader.activity

import android.os.Bundle
import app.actions.PdfBaseActivity
import app.actions.PdfSuccessBackHandler
import app.actions.PdfSuccessClickListener
import ads.interstitial.InterstitialManager
import ads.interstitial.NativeAdLoader
import app.data.PdfFile
import app.pdf.actions.ClickHandler
import util.readPath
import app.util2.SystemBarsHelper
import app.util2.WindowInsetsHelper
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ActivityPdfSavedBinding
import java.io.File
import javax.inject.Inject
import androidx.activity.addCallback

abstract class PdfSuccessActivity : PdfBaseActivity<ActivityPdfSavedBinding>(ActivityPdfSavedBinding::class.java) {
    @Inject
    lateinit var interstitialLoader: InterstitialManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowInsetsHelper.applyInsets(binding.root)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        SystemBarsHelper.applySystemBarsPadding(this, binding.root, 2)

        SystemBarsHelper.applyLightSystemBars(this)

        window.setNavigationBarColor(this.getColor(R.color.bg_main_bottom))

        // A missing intent or a null result from readPath falls back to an empty path instead of
        // throwing.
        val str = intent?.let { intentNull ->
            readPath(intentNull.extras)
        } ?: ""
        val file = File(str)

        val pdfFile = PdfFile(str)

        binding.name.text = file.name
        // file.parent is null for a path with no directory part, and the TextView then shows
        // nothing.
        binding.path.text = file.parent

        binding.open.setOnClickListener(PdfSuccessClickListener(this, pdfFile, 0))

        binding.share.setOnClickListener(PdfSuccessClickListener(this, pdfFile, 0x1))

        binding.toolbar.setNavigationOnClickListener(ClickHandler(3, this))

        // Back presses go to PdfSuccessBackHandler variant 0, while the toolbar arrow uses
        // ClickHandler variant 3.
        onBackPressedDispatcher.addCallback(onBackPressed = PdfSuccessBackHandler(this, 0))

        NativeAdLoader(this, lifecycle, binding.nativeAd)

        pdfCache.savePdfFile(pdfFile)
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }
}
