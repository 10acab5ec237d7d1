/*
 * Shows the result of a merge: it reads the output path from the launching intent, stores the file
 * with pdfCache, and shows it as a single display-only list row, with buttons to close, open or
 * share it. It also shows a native ad.
 */
package com.easy.apps.tools.merge

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ads.interstitial.InterstitialManager
import ads.interstitial.NativeAdLoader
import com.easy.apps.pdfreader.databinding.MergeActivitySuccessBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util2.AppCacheUtils
import util.readPath
import app.util2.SystemBarsHelper
import javax.inject.Inject
import app.data.PdfFile
import app.pdflist.PdfViewHolder
import merge.MergeSuccessClickListener

@AndroidEntryPoint
class MergeSuccessActivity : Hilt_MergeSuccessActivity<MergeActivitySuccessBinding>() {


    @Inject
    lateinit var interstitialLoader: InterstitialManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemBarsHelper.setup(this, binding.root, 2)

        AppCacheUtils.logEvent("show_merge_complete")

        // A missing path ends the screen at start with an exception instead of showing an empty
        // row.
        val path = readPath(intent.extras) ?: throw NullPointerException("Extras doesn't contain a path")

        val file = PdfFile(path)
        pdfCache.savePdfFile(file)

        // INVISIBLE rather than GONE keeps the row's layout while hiding the item menu and
        // divider.
        binding.item.menu.visibility = View.INVISIBLE
        binding.item.divider.visibility = View.INVISIBLE

        PdfViewHolder(binding.item, lifecycleScope, null, null)
                .bind(file)

        binding.close.setOnClickListener {
            finish()
        }
        // The two MergeSuccessClickListener calls differ only in argument order, which picks a
        // different constructor for each button.
        binding.open.setOnClickListener(MergeSuccessClickListener(this, file))
        binding.share.setOnClickListener(MergeSuccessClickListener(file, this))

        // The loader is not kept in a field; it is given the activity lifecycle and the ad
        // container.
        NativeAdLoader(this, lifecycle, binding.nativeAd)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
