/*
 * Reacts to two kinds of LiveData values for a PdfListFragment, chosen by kind. Kind 0 receives a
 * Boolean for dragging or selecting: it refreshes the selection look of row holders and forwards
 * the flag to MainActivity. Any other kind receives the file list: it submits the list, reports
 * its size, and 250 ms later asks the selection presenter to recount its checks.
 */
package app.bookmarks

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.PdfFile
import app.pdflist.PdfViewHolder
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding
import kotlinx.coroutines.launch

class PdfListObserver(
    private val fragment: PdfListFragment<*>,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val listFragment = fragment
                val isDraggingOrSelecting = value as Boolean
                val b = listFragment.binding as FragmentPdfListBinding
                b.recycler.adapter?.let { adapter ->
                    if (adapter is RecyclerAdapter<*, *>) {
                        // A RecyclerAdapter keeps its attached holders, so all of them can be
                        // refreshed without asking the layout manager for positions.
                        adapter.attachedHolders.forEach { holder ->
                            (holder as? PdfViewHolder)?.updateSelection(true)
                        }
                    } else {
                        // Refresh the visible rows plus one on each side
                        val rv = b.recycler
                        // With a non-linear layout manager only the row refresh is skipped;
                        // return@let leaves the let block, and the drag state below is still
                        // forwarded.
                        val lm = rv.layoutManager as? LinearLayoutManager ?: return@let
                        val first = maxOf(0, lm.findFirstVisibleItemPosition() - 1)
                        // Example: first visible 5, last visible 12, itemCount 20 gives first = 4
                        // and last = 13 - 4 = 9, so positions 4 through 12 are visited.
                        val last = minOf(adapter.itemCount, lm.findLastVisibleItemPosition() + 1) - first
                        repeat(last) { index ->
                            (rv.findViewHolderForAdapterPosition(first + index) as? PdfViewHolder)?.updateSelection(true)
                        }
                    }
                }
                // Nothing is forwarded while listener is null; a non-null listener must be a
                // MainActivity, or the cast throws.
                listFragment.listener?.let { (it as MainActivity).setDragState(isDraggingOrSelecting) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val files = value as List<PdfFile>
                val listFragment = fragment
                listFragment.submitFiles(files)
                // The list size is passed as the count; RecentPdfFragment, for one, uses it to
                // decide whether to show its empty view.
                listFragment.onSelectionCountChanged(files.size)
                val binding = listFragment.binding as FragmentPdfListBinding
                val pdfListPresenter = listFragment.selectablePlugin
                // The presenter is captured now, and 250 ms later it drops checks on files no
                // longer listed.
                binding.recycler.postDelayed({
                    // Launching in lifecycleScope means the recount doesn't start once the
                    // fragment's lifecycle scope is cancelled, even though the delayed runnable
                    // still fires.
                    listFragment.lifecycleScope.launch { pdfListPresenter.updateCheckedCount() }
                }, 250L)
            }
        }
    }
}
