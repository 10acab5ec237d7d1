package app.bookmarks

import app.pages.PdfAdapter
import app.pdf.fastscroll.FastScroller
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding

/**
 * Kind 0 yields the item list, kind 1 the adapter, any other kind the fast scroller.
 */
class PdfListLazyFactory(
    private val fragment: PdfListFragment,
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
                PdfAdapter(listFragment.requireActivity(), listFragment.prefApp, listFragment.presenter().selection, listFragment)
            }
            else -> {
                val listFragment = fragment
                val b = listFragment.binding as FragmentPdfListBinding
                // The recycler is fetched from binding on each call instead of being captured
                // once.
                FastScroller(b.scrollbar) { (listFragment.binding as FragmentPdfListBinding).recycler }
            }
        }
    }
}
