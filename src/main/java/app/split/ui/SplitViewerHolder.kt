/*
 * Binds one split output file: its path, its name, a thumbnail loaded from that path into
 * coverImg, and a check mark.
 */
package app.split.ui

import android.view.View
import app.pdf.scan.PdfQueryLambda
import app.split.model.SplitFileItem
import app.thumbnail.ThumbnailLoader
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.SplitItemViewerBinding
import java.io.File

class SplitViewerHolder(binding: SplitItemViewerBinding): RecyclerAdapter.RecyclerHolder<SplitItemViewerBinding, SplitFileItem>(binding) {
    override fun bind(item: SplitFileItem) {
        binding.path.text = item.path
        binding.name.text = item.name
        ThumbnailLoader.loadThumbnail(
            binding.coverImg,
            File(item.path),
            PdfQueryLambda(12)
        )
        // INVISIBLE keeps the check mark's space, so the row layout does not shift as items are
        // checked or unchecked.
        binding.check.visibility = if (item.checked) View.VISIBLE else View.INVISIBLE
    }
}
