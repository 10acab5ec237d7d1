/*
 * Shows one image full screen from a path string, loading it through the thumbnail loader.
 */
package app.pages

import app.pdf.scan.PdfQueryLambda
import app.thumbnail.ThumbnailLoader
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemImageFullscreenBinding
import java.io.File

class FullscreenImageHolder(binding: ItemImageFullscreenBinding) : RecyclerAdapter.RecyclerHolder<ItemImageFullscreenBinding, Any>(binding) {
    override fun bind(item: Any) {
        // Items must be path strings; any other type throws ClassCastException.
        item as String

        val binding = binding as ItemImageFullscreenBinding
        ThumbnailLoader.loadThumbnail(binding.cover, File(item), PdfQueryLambda(12))
    }
}
