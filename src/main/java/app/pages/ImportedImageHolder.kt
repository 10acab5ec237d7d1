/*
 * Imported image row that shows a thumbnail from the file path and a delete button.
 */
package app.pages

import app.pdf.actions.ViewClickListener
import app.pdf.scan.PdfQueryLambda
import app.thumbnail.ThumbnailLoader
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemImageImportedBinding
import java.io.File

class ImportedImageHolder(
    val adapter: ImportedImageAdapter,
    binding: ItemImageImportedBinding
) : RecyclerAdapter.RecyclerHolder<ItemImageImportedBinding, Any>(binding) {
    override fun bind(item: Any) {
        item as String

        val binding = binding as ItemImageImportedBinding
        ThumbnailLoader.loadThumbnail(binding.image, File(item), PdfQueryLambda(12))
        // The listener is rebuilt on each bind, so a recycled row sends its current path with code
        // 6 rather than the path it showed before.
        binding.delete.setOnClickListener(ViewClickListener(adapter, 6, item))
    }
}
