/*
 * Binds one folder row in the selection sheet, showing its name, photo count and cover thumbnail,
 * and a check mark when it is the sheet's current folder.
 */
package app.pages

import androidx.core.view.isVisible
import app.pdf.actions.ViewClickListener
import app.pdf.scan.PdfQueryLambda
import app.thumbnail.ThumbnailLoader
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ItemFolderSelectBinding
import java.io.File

class FolderHolder(val adapter: FolderAdapter, binding: ItemFolderSelectBinding) :
    RecyclerAdapter.RecyclerHolder<ItemFolderSelectBinding, Any>(binding) {
    init {
        // Row taps go through a shared listener tagged with code 4 that carries this holder and
        // the adapter.
        binding.root.setOnClickListener(ViewClickListener(this, 4, adapter))
    }

    override fun bind(item: Any) {
        item as Folder
        val binding = binding as ItemFolderSelectBinding
        // A blank name, such as one from an empty path, shows the all-photos label instead.
        binding.name.text = item.name.ifBlank {
            itemView.context.resources.getString(R.string.all_photos)
        }
        binding.count.text = item.photoCount.toString()

        ThumbnailLoader.loadThumbnail(binding.image, File(item.coverPath), PdfQueryLambda(12))

        // The comparison ignores case, so "/DCIM" and "/dcim" both count as the chosen folder.
        binding.check.isVisible =
            item.path.lowercase() ==
                    adapter.itemClickListener.currentFolder.lowercase()
    }
}
