/*
 * Produces, on each invoke, one of three objects for a PdfListFragment, chosen by kind. Kind 0
 * gives the view model's allItems, and kind 1 gives a PdfAdapter tied to the fragment's selection
 * tracker. Any other kind gives a FastScroller over the list layout's scrollbar and bubble text
 * box.
 */
package app.bookmarks

import app.bubble.ContentInfoHolder
import app.pages.PdfAdapter
import app.pdf.fastscroll.FastScroller
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding

class PdfListLazyFactory(
    private val fragment: PdfListFragment<*>,
    private val kind: Int
) : (() -> Any) {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val listFragment = fragment
                listFragment.createViewModel().allItems
            }
            1 -> {
                val listFragment = fragment
                PdfAdapter(listFragment.requireActivity(), listFragment.fileRepository, listFragment.selectablePlugin.selectionTracker, listFragment)
            }
            else -> {
                val listFragment = fragment
                // The cast requires the fragment's binding to be a FragmentPdfListBinding, so this
                // branch only works once that layout is bound.
                val b = listFragment.binding as FragmentPdfListBinding
                // The recycler is handed over later, in FastScroller.setRecyclerView.
                FastScroller(b.scrollbar, ContentInfoHolder(listFragment, b.bubbleTextBox))
            }
        }
    }
}
