package app.pages

import android.content.Context
import android.view.ViewGroup
import app.callback.ResultCallback
import app.data.PageItem
import com.easy.apps.pdfreader.databinding.ItemPageBinding
import gj.j_2
import pdf.PdfLoader

class PageAdapter(context: Context, callback: ResultCallback) :
    SelectableAdapter(context, callback) {

    var renderer: PdfLoader? = null

    // Pages not yet in the adapter are put in front of the existing ones
    fun addPages(pages: List<PageItem>) {
        val adapterItems = j_2.Y(items)
        val newItems = j_2.P(pages) as List<PageItem>

        newItems.forEach {
            // Duplicates are checked against the items already shown. Each new page is inserted at
            // index 0, so new pages [A, B] end up as [B, A, existing...].
            if (!items.contains(it)) {
                adapterItems.add(0, it)
            }
        }
        submit(adapterItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerHolder {
        val binding = ItemPageBinding.inflate(layoutInflater, parent, false)
        // The adapter's single view type always gets a PageViewHolder.
        return PageViewHolder(this, binding)
    }
}
