package app.pages

import android.content.Context
import android.view.ViewGroup
import app.callback.ResultCallback
import app.data.Page
import com.easy.apps.pdfreader.databinding.ItemPageBinding
import pdf.PdfLoader

class PageAdapter(context: Context, callback: ResultCallback<Page>) :
    SelectableAdapter(context, callback) {

    var renderer: PdfLoader? = null

    // Pages not yet in the adapter are put in front of the existing ones
    fun addPages(pages: List<Page>) {
        val adapterItems = items.toMutableList()
        val newItems = pages.reversed()

        newItems.forEach {
            // Duplicates are checked against the items already shown. Each new page, taken last
            // first, is inserted at index 0, so new pages [A, B] end up as [A, B, existing...].
            if (!items.contains(it)) {
                adapterItems.add(0, it)
            }
        }
        submit(adapterItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SelectableHolder<*> {
        val binding = ItemPageBinding.inflate(layoutInflater, parent, false)
        // The adapter's single view type always gets a PageViewHolder.
        return PageViewHolder(this, binding)
    }
}
