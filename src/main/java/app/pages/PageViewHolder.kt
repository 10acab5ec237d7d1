/*
 * Binds one Page into a page row for PageAdapter. Each bind shows the row's 1-based adapter
 * position, blanks the cover and then starts a cover load chosen by the page's kind: a FilePage
 * goes through a ViewRunnable posted to the cover view, and an ImagePage through ThumbnailLoader
 * on the file at its path. The selection frame and number are shown or hidden together, and the
 * number gives the page's 1-based place in the owner's selectedItems.
 */
package app.pages

import android.view.View
import app.data.FilePage
import app.data.ImagePage
import app.data.Page
import app.pdf.actions.ActionHandler
import app.tasks.ViewRunnable
import app.thumbnail.ThumbnailLoader
import com.easy.apps.pdfreader.databinding.ItemPageBinding
import kotlinx.coroutines.Job
import java.io.File

class PageViewHolder(
    val owner: PageAdapter,
    binding: ItemPageBinding,
) : SelectableHolder<ItemPageBinding>(owner, binding) {

    var scope: Job? = null

    /**
     * If the item is not in selectedItems, indexOf gives -1 and the text becomes "0". With enable
     * false that text is hidden anyway.
     */
    override fun setSelected(item: Any, enable: Boolean) {
        val item = item as Page
        binding.selectedFrame.visibility =
            if (enable) View.VISIBLE else View.GONE
        binding.selectedNumber.visibility =
            if (enable) View.VISIBLE else View.GONE
        // Position of this page within the current selection, 1-based
        binding.selectedNumber.text = (owner.selectedItems.indexOf(item) + 1).toString()
    }

    override fun bind(item: Any) {
        val item = item as Page
        // The whole bind holds this holder's monitor, so two binds on the same holder cannot
        // interleave their resets and loads.
        synchronized(this) {
            super.bind(item)

            binding.pagePosition.text = (bindingAdapterPosition + 1).toString()
            // Clearing the bitmap and restoring alpha first keeps a recycled row from showing the
            // previous page's cover while the new one loads.
            binding.cover.setImageBitmap(null)
            binding.cover.alpha = 1f

            // A Page that is neither kind keeps the blank cover.
            when (item) {
                is FilePage -> {
                    // Posting runs the runnable on the cover view's UI thread after this bind has
                    // returned.
                    binding.cover.post(ViewRunnable(binding.cover, this, owner, item, 11))
                }

                is ImagePage -> {
                    ThumbnailLoader.loadThumbnail(binding.cover, File(item.filePath), ActionHandler(15, this))
                }
            }
        }
    }
}
