package com.easy.apps.commons.ui

import androidx.lifecycle.lifecycleScope
import app.data.PdfFile
import app.dialogs.PdfMenuDialog
import app.thumbnail.PdfThumbnailFetcher
import app.thumbnail.PdfThumbnailLoader
import java.io.File
import kotlinx.coroutines.launch

/**
 * One supplier for several owners, chosen by kind: 1 the thumbnail cache file of a fetcher, 2
 * toggles the favourite state of the menu dialog's file.
 */
class DispatchingSupplier(private val owner: Any, private val kind: Int, private val extra: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> File((owner as PdfThumbnailLoader).cacheDir, (extra as PdfThumbnailFetcher).cacheKey)
        else -> (owner as PdfMenuDialog).run {
            lifecycleScope.launch { toggleFavorite((extra as PdfFile).path) }
        }
    }
}
