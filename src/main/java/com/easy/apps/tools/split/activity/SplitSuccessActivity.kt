/*
 * Success screen of the split tool. onCreate records each path from the "paths" extra in pdfCache,
 * lists the parts and selects the first one. selectItem then sets resultPath and loads the
 * preview. Close and open run SplitSuccessHandler only after the interstitial, while share sends
 * resultPath directly.
 */
package com.easy.apps.tools.split.activity

import android.os.Bundle
import android.view.ViewGroup
import ads.interstitial.InterstitialManager
import ads.interstitial.NativeAdLoader
import app.data.PdfFile
import app.pdf.actions.ViewClickListener
import app.pdf.scan.PdfQueryLambda
import app.split.model.SplitFileItem
import app.split.ui.SplitViewerHolder
import app.split2.SplitSuccessHandler
import app.thumbnail.ThumbnailLoader
import app.util2.AppCacheUtils
import app.util2.BitmapLoader
import app.util2.ShareUtils
import app.util2.SystemBarsHelper
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.SplitActivitySuccessBinding
import com.easy.apps.pdfreader.databinding.SplitItemViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

/** The split's result: the written parts ("paths"); the one picked is previewed, opened or shared. */
@AndroidEntryPoint
class SplitSuccessActivity : Hilt_SplitSuccessActivity<SplitActivitySuccessBinding>() {

    @Inject
    lateinit var interstitialLoader: InterstitialManager

    @JvmField
    var resultPath = ""

    private val adapter by lazy { PartsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws edge to edge and asks the root to reapply its insets.
        SystemBarsHelper.setup(this, binding.root, 2)
        AppCacheUtils.logEvent("show_split_complete")

        val paths = intent.getStringArrayListExtra("paths") ?: arrayListOf()
        // The parts are recorded as created files.
        paths.forEach { pdfCache.savePdfFile(PdfFile(it)) }
        binding.recycler.adapter = adapter
        adapter.submit(paths.map { SplitFileItem(it, File(it).name, false) })
        // Guarded because selectItem reads items[position], which would throw on an empty list.
        if (paths.isNotEmpty()) selectItem(0)

        // The handler runs only in the interstitial's callback, so closing waits for the ad flow.
        binding.close.setOnClickListener { interstitialLoader.show(this) { SplitSuccessHandler(this, 0).invoke(it) } }
        binding.open.setOnClickListener { interstitialLoader.show(this) { SplitSuccessHandler(this, 1).invoke(it) } }
        binding.share.setOnClickListener { ShareUtils.sharePdf(this, BitmapLoader.fromFile(File(resultPath))) }

        NativeAdLoader(this, lifecycle, binding.nativeAd)
    }

    /** Marks the part at [position] as the one shown, opened and shared. */
    fun selectItem(position: Int) {
        // Copies every item so that exactly one is checked. For example, position 1 of three items
        // gives false, true, false.
        val items = adapter.items.mapIndexed { i, item -> item.copy(checked = i == position) }
        resultPath = items[position].path
        adapter.submit(items)
        ThumbnailLoader.loadThumbnail(binding.preview, File(resultPath), PdfQueryLambda(12))
    }

    private inner class PartsAdapter : RecyclerAdapter<SplitViewerHolder, SplitFileItem>(this) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SplitViewerHolder(SplitItemViewerBinding.inflate(layoutInflater, parent, false)).also {
                // The listener is set once per holder at creation and receives the holder itself,
                // not a position captured here.
                it.itemView.setOnClickListener(ViewClickListener(this@SplitSuccessActivity, 1, it))
            }
    }

    companion object {
        const val requestCode = 0
    }
}
