/*
 * Binds a folder row with its name and PDF count, then defers loading the cover thumbnails to an
 * idle callback on the main looper. Taps go to ClickHandler with code 13 and long presses to
 * FolderLongClickListener. Both read the folder field that bind sets.
 */
package app.pdflist

import android.os.Looper
import android.os.MessageQueue
import app.data.Folder
import app.pages.FolderListAdapter
import app.pdf.actions.ClickHandler
import app.ui2.FolderListFragment
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ItemFolderBinding

class FolderViewHolder(
    binding: ItemFolderBinding,
    private val adapter: FolderListAdapter,
    val clickListener: FolderListFragment
):
    RecyclerAdapter.RecyclerHolder<ItemFolderBinding, Any>(binding) {

    var folder: Folder? = null

    companion object {
        const val initialIndex = 0
    }

    init {
        binding.root.setOnClickListener(ClickHandler(13, this))
        binding.root.setOnLongClickListener(FolderLongClickListener(this))
    }

    /**
     * Starts as a placeholder so the first bind has a handler to remove from the queue.
     */
    private var idleHandler: MessageQueue.IdleHandler = EmptyIdleHandler(0)

    override fun bind(item: Any) {
        this.folder = (item as Folder)

        binding.apply {
            nameTV.text = item.folderName
            mediaCountTV.text = item.pdfCount.toString()

            // A recycled row may still show the previous folder's thumbnails, so each cover is
            // cleared back to its colour first.
            cover1.setImageDrawable(null)
            cover1.setBackgroundResource(R.color.bg_folder_cover_1)

            cover2.setImageDrawable(null)
            cover2.setBackgroundResource(R.color.bg_folder_cover_2)

            cover3.setImageDrawable(null)
            cover3.setBackgroundResource(R.color.bg_folder_cover_3)
        }

        // Removing the old handler keeps a recycled row from loading covers for a folder it no
        // longer shows. Type 0 sends the new handler down the folder branch.
        Looper.getMainLooper().queue.apply {
            removeIdleHandler(idleHandler)
            idleHandler = ThumbnailIdleHandler(this@FolderViewHolder, 0)
            addIdleHandler(idleHandler)
        }
    }
}
