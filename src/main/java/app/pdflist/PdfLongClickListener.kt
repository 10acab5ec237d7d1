/*
 * Toggles a PDF's selection on long press and redraws the affected rows' check marks without
 * animation. The toggle goes through the fragment adapter's selector.
 * PdfViewHolder.updateSelection then reads the new state back from that same selector.
 */
package app.pdflist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmarks.PdfListFragment
import app.util2.multiselect
import app.util2.pickMode
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding

class PdfLongClickListener(private val holder: PdfViewHolder, private val actions: PdfListFragment<*>):
    View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean = true.also {
        holder.item?.let { item ->
            val frag = actions
            // A file no longer in the adapter's items gives -1, and then nothing is toggled.
            val index = frag.adapter.items.indexOf(item)

            if (index > -1) {
                // This is read before toggling, so the later check can tell whether selection mode
                // was already on.
                val wasSingleSelect = frag.adapter.selector.singleSelect
                frag.adapter.selector.toggle(item.path)

                if (pickMode && !multiselect) {
                    // Refresh the selection state of every visible PDF row
                    (frag.binding as FragmentPdfListBinding).recycler.let {
                        it.adapter?.let { adapter ->
                            if (adapter is RecyclerAdapter<*, *>) {
                                // RecyclerAdapter tracks its attached holders, so each one can be
                                // refreshed directly.
                                for (holder in adapter.attachedHolders) {
                                    (holder as? PdfViewHolder)?.updateSelection(false)
                                }
                            } else {
                                it.layoutManager?.let { layoutManager ->
                                    if (layoutManager is LinearLayoutManager) {
                                        // Covers one row above the first visible one, clamped at
                                        // 0, up to the last visible one. For example, first 3,
                                        // last 8 and 20 items give top 2 and end 9, so positions 2
                                        // to 8 are refreshed.
                                        val topSeenIndex = Math.max(0, layoutManager.findFirstVisibleItemPosition() - 1)
                                        val endSeenIndex = Math.min(adapter.itemCount, layoutManager.findLastVisibleItemPosition() + 1)

                                        val wantedCount = endSeenIndex - topSeenIndex

                                        for (i in 0 until wantedCount) {
                                            (it.findViewHolderForAdapterPosition(i + topSeenIndex) as? PdfViewHolder)?.updateSelection(false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (wasSingleSelect) {
                    // When selection mode was on both before and after the toggle, only the
                    // long-pressed row has its mark redrawn.
                    if (frag.adapter.selector.singleSelect) {
                        (frag.binding as FragmentPdfListBinding).recycler.findViewHolderForAdapterPosition(index)
                            ?.let {
                                (it as? PdfViewHolder)?.updateSelection(false)
                            }
                    }
                }
            }
        }
    }
}
