package app.pdflist

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.util2.DisplayUtils
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemTableOfContentBinding

/** A contents row: title and 1-based page; a tap asks the viewer to go to that page. */
class TableOfContentsHolder(binding: ItemTableOfContentBinding, val host: TableOfContentsHost) :
    RecyclerAdapter.RecyclerHolder<ItemTableOfContentBinding, Any>(binding) {

    override fun bind(item: Any) {
        item as TableOfContentsItem
        val page = item.coreTextBox.pageIdx.toInt()
        // The list is flat, so there is nothing to expand.
        binding.expandIcon.isVisible = false
        binding.title.text = item.coreTextBox.title
        binding.page.text = (page + 1).toString()
        binding.root.setOnClickListener { DisplayUtils.navigate(host as Fragment, "page" to page) }
    }
}
