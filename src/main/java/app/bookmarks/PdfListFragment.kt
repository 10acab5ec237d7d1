/*
 * Base fragment for a list of PDF files; a subclass only supplies the view model through
 * createViewModel. When the view is created it attaches the adapter and fast scroller to the
 * recycler, feeds the current adapter items to the selection plugin, installs a 15-slot view pool,
 * and observes the view model's liveItems for the life of the view. A tap arrives in
 * onPdfSelected, which either marks the item in pick mode, toggles it while selection is active,
 * or asks the host activity to open it. The "start_select" and "select_all" result listeners exist
 * only between onResume and onPause.
 */
package app.bookmarks

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import app.util2.createLazy
import app.util2.multiselect
import app.util2.pickMode
import androidx.fragment.app.setFragmentResultListener
import app.util2.ToastUtils
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding

abstract class PdfListFragment<VM : SearchableViewModel> : FileListFragment<FragmentPdfListBinding, PdfAdapter>() {

    /**
     * Null when the host activity is not the main screen, and cleared again in onDetach.
     */
    var listener: MainActivity? = null
    lateinit var fileRepository: AppStatePreferences
    /**
     * Both are built on first use, which must happen while the fragment is attached.
     */
    val adapter: PdfAdapter by createLazy(PdfListLazyFactory(this, 1))
    private val scrollHelper: FastScroller by createLazy(PdfListLazyFactory(this, 2))

    override fun created(savedInstanceState: Bundle?) {
        // This must come first: the pool setup below reads recycler.adapter back and throws if it
        // is still null.
        binding.recycler.adapter = adapter
        scrollHelper.setRecyclerView(binding.recycler)

        @Suppress("UNCHECKED_CAST")
        selectablePlugin.selectedItemsSupplier = { adapter.items as List<PdfFile> }

        // The selection mode turning on or off redraws the rows.
        @Suppress("UNCHECKED_CAST")
        (selectablePlugin.selectionTracker.checkedIds as LiveData<Any>).observe(viewLifecycleOwner, PdfListObserver(this, 0))

        val recycler = binding.recycler
        val recyclerAdapter = recycler.adapter
            ?: throw IllegalArgumentException("You have to set RecyclerView's adapter first")
        // Each pooled holder is built by the adapter's own createViewHolder using the recycler's
        // context.
        val viewPool = ViewPoolCache(15, ViewHolderCreator(recycler.context, recyclerAdapter::createViewHolder))
        recycler.setRecycledViewPool(viewPool)
        // The observer is tied to the fragment's lifecycle, not the view's, so the pool can
        // outlive a single view.
        lifecycle.addObserver(RecycledPoolObserver(viewPool))

        // A fresh view model is requested on every view creation, and it is observed with
        // viewLifecycleOwner so the observation ends when the view is destroyed.
        createViewModel().liveItems.observe(viewLifecycleOwner, PdfListObserver(this, 1))

        // On a "notify_all" event every row is rebound, whatever changed.
        EventBusObserver(lifecycle, arrayOf("notify_all")) {
            adapter.notifyDataSetChanged()
        }
    }

    /** Shows or hides the list's empty view for [count] rows. */
    open fun onSelectionCountChanged(selectedItemCount: Int) {
        // no-op
    }

    abstract fun createViewModel(): VM

    open fun onPdfSelected(item: PdfFile) {
        if (!item.file.exists()) {
            // When the fragment is detached, context is null and the toast falls back to the
            // application context.
            ToastUtils.makeToast(context ?: AppContext.get(), R.string.file_not_found).show()
            return
        }

        // This uses equals. An item that is no longer in the list gives -1, and the tap is
        // ignored.
        val itemPos = adapter.items.indexOf(item)

        if (itemPos > -1) {
            val key = item.path
            val selection = adapter.selector
            @Suppress("UNCHECKED_CAST")
            val selected = selection.states as MutableMap<String, Boolean>
            // This branch starts selection mode with the tapped item. For example, with
            // multiselect off and states {a=true}, tapping b leaves {b=true} and publishes 1.
            if (pickMode && !selection.singleSelect) {
                // Without multi-select only the latest item stays selected
                if (pickMode && !multiselect) {
                    selected.clear()
                }
                selected[key] = true
                selection.setSingleSelection(true)
                @Suppress("UNCHECKED_CAST")
                (selection.liveData as MutableLiveData<Any?>).value = selected.values.count { it }
            } else if (selection.singleSelect) {
                selection.toggle(key)

                if (pickMode && !multiselect) {
                    // Clear the checked state of the attached or visible holders
                    val recycler = binding.recycler
                    val recyclerAdapter = recycler.adapter
                    if (recyclerAdapter != null) {
                        if (recyclerAdapter is RecyclerAdapter<*, *>) {
                            for (holder in recyclerAdapter.attachedHolders) {
                                (holder as? PdfViewHolder)?.updateSelection(false)
                            }
                        } else {
                            val manager = recycler.layoutManager as? LinearLayoutManager
                            if (manager != null) {
                                // The range covers one row before the first visible row and one
                                // after the last, clamped to the list. With rows 5..9 visible and
                                // itemCount 8, first=4 and count=min(8,10)-4=4, so positions 4..7
                                // are visited; positions without a bound holder are skipped.
                                val first = maxOf(0, manager.findFirstVisibleItemPosition() - 1)
                                val count = minOf(recyclerAdapter.itemCount, manager.findLastVisibleItemPosition() + 1) - first
                                for (i in 0 until count) {
                                    (recycler.findViewHolderForAdapterPosition(i + first) as? PdfViewHolder)?.updateSelection(false)
                                }
                            }
                        }
                    }
                } else {
                    if (selection.singleSelect) {
                        val vh = binding.recycler.findViewHolderForAdapterPosition(itemPos) as? PdfViewHolder
                        vh?.updateSelection(false)
                    }
                }
            } else {
                // The file opens only when the throttle allows it.
                adapter.cache.runIfDue { (requireActivity() as PdfBaseActivity<*>).openPdf(item) }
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
        this.listener = context as? MainActivity
    }

    final override fun onDetach() {
        listener = null
        super.onDetach()
    }

    final override fun onPause() {
        super.onPause()
        // Removing the listeners here means results sent while the fragment is paused are not
        // delivered to it.
        parentFragmentManager.clearFragmentResultListener(START_SELECT_REQUEST_KEY)
        parentFragmentManager.clearFragmentResultListener(SELECT_ALL_REQUEST_KEY)
    }

    final override fun onResume() {
        super.onResume()
        // These register on parentFragmentManager, the same manager cleared in onPause, so every
        // resume replaces the earlier pair.
        setFragmentResultListener(START_SELECT_REQUEST_KEY, SelectionChangeHandler(this, 0))
        setFragmentResultListener(SELECT_ALL_REQUEST_KEY, SelectionChangeHandler(this, 1))
    }

    companion object {
        /**
         * Senders must use these exact keys when they set a fragment result on the parent manager.
         */
        const val SELECT_ALL_REQUEST_KEY = "select_all"
        const val START_SELECT_REQUEST_KEY = "start_select"
    }
}
