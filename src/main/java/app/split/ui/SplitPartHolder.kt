/*
 * Shows one split part in a list row: a page list label, the part's name, and a thumbnail of its
 * first page. Click listeners are attached once per holder in init. bind then replaces item, which
 * is what those listeners act on.
 */
package app.split.ui

import app.pdf.actions.ActionHandler
import pdf.PdfLoader
import app.split.model.SplitPartItem
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.SplitItemBinding

class SplitPartHolder(binding: SplitItemBinding, val pdfThumbLoader: PdfLoader, itemClickListener: SplitActionListener): RecyclerAdapter.RecyclerHolder<SplitItemBinding, SplitPartItem>(binding) {
    /**
     * This stays unset until the first bind, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: SplitPartItem
    init {
        val delete = binding.delete
        delete.setOnClickListener(SplitItemClickListener(itemClickListener, this, 0))
        val rename = binding.rename
        rename.setOnClickListener(SplitItemClickListener(itemClickListener, this, 1))
    }

    override fun bind(t: SplitPartItem) {
        item = t
        val builder = StringBuilder()
        val label: String = itemView.context.resources.getString(R.string.pages) + ":"
        builder.append(label)
        val pages = item.pages
        val iterator = pages.iterator()
        while (iterator.hasNext()) {
            builder.append(" " + iterator.next() + ",")
        }
        // This removes the trailing comma. Pages [2, 5] give the label followed by " 2, 5," and
        // end as " 2, 5". With no pages, the ":" is removed instead.
        builder.deleteCharAt(builder.lastIndex)
        binding.pages.setText(builder)
        binding.name.text = item.name
        val loader = pdfThumbLoader
        // first() throws NoSuchElementException if the part has no file pages.
        val filePath = item.filePages.first().filePath
        val pageIndex = item.filePages.first().index
        val callback = ActionHandler(7, this)
        loader.load(filePath, pageIndex, -1) { callback(it) }
    }
}
