package app.bookmarks

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.PdfBaseActivity
import app.appset.EventBusObserver
import app.data.PdfFile
import app.pages.PdfAdapter
import app.pdf.fastscroll.FastScroller
import app.pdflist.PdfViewHolder
import app.pdflist2.SearchableViewModel
import app.prefetch.ViewHolderCreator
import app.prefs.AppStatePreferences
import app.recycler.RecycledPoolObserver
import app.recycler.ViewPoolCache
import app.ui2.FileListFragment
import app.util2.AppContext
import app.util2.multiselect
import app.util2.pickMode
import app.util2.FragmentHelpers
import androidx.fragment.app.setFragmentResultListener
import app.util2.ToastUtils
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding

abstract class PdfListFragment<VM : SearchableViewModel> : FileListFragment<FragmentPdfListBinding, PdfAdapter>() {

    /**
     * Null when the host activity does not implement MainActivityRef, and cleared again in
     * onDetach.
     */
    var listener: MainActivityRef? = null
    lateinit var fileRepository: AppStatePreferences
    val adapterLazy: Lazy<PdfAdapter> = lazy { PdfAdapter(this) }
    val adapter: PdfAdapter by adapterLazy
    /**
     * requireContext() throws when the fragment is not attached, so the first access must happen
     * while attached.
     */
    val scrollHelperLazy: Lazy<FastScroller> = lazy {
        FastScroller(requireContext())
    }
    private val scrollHelper by scrollHelperLazy

    override fun created(savedInstanceState: Bundle?) {
        binding.recycler.adapter = adapter
        scrollHelper.setRecyclerView(binding.recycler)

        // Bind the selection state to the presenter's own lifecycle owner
        val presenter = selectionPresenter()
        val owner = presenter.owner
        presenter.state.selectedCount.d(owner) { count -> presenter.onSelectedCountChanged(count) }
        presenter.state.selectionMode.d(owner) { selecting -> presenter.onSelectionModeChanged(owner, selecting) }

        // The lambda reads adapter.items on each call, so it always sees the most recently
        // submitted list.
        selectionPresenter().selectedItemsSupplier = { adapter.items }

        selectionPresenter().state.selectionMode.d(this) { _ ->
            adapter.notifyDataSetChanged()
        }

        val recycler = binding.recycler
        // The adapter was set above; the view pool below builds holders through it, so this must
        // stay after that line.
        val recyclerAdapter = recycler.adapter
            ?: throw IllegalArgumentException("You have to set RecyclerView's adapter first")
        val viewPool = ViewPoolCache(15, ViewHolderCreator(recycler.context, recyclerAdapter::createViewHolder))
        recycler.setRecycledViewPool(viewPool)
        lifecycle.addObserver(RecycledPoolObserver(viewPool))

        createViewModel().liveItems.d(this) { pdfFiles ->
            submitFiles(pdfFiles)
        }

        EventBusObserver(lifecycle, arrayOf("notify_all")) {
            adapter.notifyDataSetChanged()
        }
    }

    open fun onSelectionCountChanged(selectedItemCount: Int) {
        // no-op
    }

    abstract fun createViewModel(): VM

    open fun onPdfSelected(item: PdfFile) {
        // A file missing from disk only shows a toast. The context falls back to AppContext when
        // the fragment is detached.
        if (!item.getFile().exists()) {
            ToastUtils.makeToast(context ?: AppContext.get(), R.string.file_not_found).show()
            return
        }

        val itemPos = adapter.items.indexOf(item)

        // Items not found in the adapter are ignored.
        if (itemPos > -1) {
            val key = item.path
            // A tap outside selection mode starts selection with this item and recounts only the
            // true entries.
            if (pickMode && !selectionPresenter().state.isSelecting) {
                val state = selectionPresenter().state
                val selected = state.selectedMap
                // Without multi-select only the latest item stays selected
                if (pickMode && !multiselect) {
                    selected.clear()
                }
                selected[key] = true
                state.setSelectionMode(true)
                state.selectedCount.e(selected.values.count { it })
            } else if (selectionPresenter().state.isSelecting) {
                selectionPresenter().state.toggle(key)

                if (pickMode && !multiselect) {
                    // Clear the checked state of the attached or visible holders
                    val recycler = binding.recycler
                    val recyclerAdapter = recycler.adapter
                    if (recyclerAdapter != null) {
                        if (recyclerAdapter is RecyclerAdapter<*, *>) {
                            for (holder in recyclerAdapter.attachedHolders) {
                                (holder as? PdfViewHolder)?.setSelected(false)
                            }
                        } else {
                            val manager = recycler.layoutManager as? LinearLayoutManager
                            if (manager != null) {
                                // The range is widened by one row on each side and clamped to the
                                // adapter. For example, first visible 5, last visible 9 and 20
                                // items give first = 4 and count = 6, so positions 4 to 9 are
                                // cleared.
                                val first = maxOf(0, manager.findFirstVisibleItemPosition() - 1)
                                val count = minOf(recyclerAdapter.itemCount, manager.findLastVisibleItemPosition() + 1) - first
                                for (i in 0 until count) {
                                    (recycler.Q(i + first) as? PdfViewHolder)?.setSelected(false)
                                }
                            }
                        }
                    }
                } else {
                    if (selectionPresenter().state.isSelecting) {
                        val vh = binding.recycler.Q(itemPos) as? PdfViewHolder
                        vh?.setSelected(false)
                    }
                }
            } else {
                // The file opens only when the cache allows it.
                if (adapter.cache.shouldExecuteAfterDelay()) {
                    PdfBaseActivity.open(FragmentHelpers.activityOf(this), item)
                }
            }
        }
    }

    open fun onItemBound(item: PdfFile, holder: PdfViewHolder) {
    }

    open fun submitFiles(pdfFiles: List<PdfFile>) {
        adapter.submit(pdfFiles)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as? MainActivityRef
    }

    final override fun onDetach() {
        listener = null
        super.onDetach()
    }

    final override fun onPause() {
        super.onPause()
        // This pairs with the registrations in onResume, which run again on every resume.
        parentFragmentManager.e(START_SELECT_REQUEST_KEY)
        parentFragmentManager.e(SELECT_ALL_REQUEST_KEY)
    }

    final override fun onResume() {
        super.onResume()
        setFragmentResultListener(START_SELECT_REQUEST_KEY) { _, _ ->
            selectionPresenter().startSelection()
        }

        setFragmentResultListener(SELECT_ALL_REQUEST_KEY) { _, _ ->
            selectionPresenter().selectAll()
        }
    }

    companion object {
        const val SELECT_ALL_REQUEST_KEY = "select_all"
        const val START_SELECT_REQUEST_KEY = "start_select"
    }
}
