/*
 * Binds one bookmark row and wires its two tap targets to BookmarkClickListener, which reads back
 * the bookmark stored in item.
 */
package app.pdflist

import bookmark.serial.CustomBookmark
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.ItemBookmarkBinding

class BookmarkViewHolder(binding: ItemBookmarkBinding, val clickListener: BookmarkListener):
    RecyclerAdapter.RecyclerHolder<ItemBookmarkBinding, Any>(binding) {

    var item: CustomBookmark? = null

    init {
        // Code 0 opens the page from a tap on the row; code 1 opens the popup from the menu
        // button.
        binding.root.setOnClickListener(BookmarkClickListener(this, 0))
        binding.menu.setOnClickListener(BookmarkClickListener(this, 1))
    }

    override fun bind(item: Any) {
        item as CustomBookmark
        this.item = item

        // Pages are stored zero-based and shown one-based, so page 0 displays as 1.
        val pagePretty = item.page + 1

        binding
            .apply {
                page.text = pagePretty.toString()
                title.text = item.name.let {
                    // A blank name falls back to the page string, then the one-based number, then
                    // a trailing space.
                    if (it.isBlank()) {
                        val page = itemView.context.resources.getString(R.string.page)
                        "$page $pagePretty "
                    } else {
                        it
                    }
                }
            }
    }
}
