package app.ui2

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.appset.EventBusObserver
import app.pages.FolderListAdapter
import app.pdflist2.AllPdfsViewModel
import app.util2.AppCacheUtils
import app.util2.hasStoragePermission
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.databinding.FragmentFolderListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FolderListFragment : HiltViewBindingRecyclerFragment<FragmentFolderListBinding, FolderListAdapter>() {

    private val viewModel: AllPdfsViewModel by viewModels()

    override fun created(savedInstanceState: Bundle?) {
        // When already resumed the event is logged now; otherwise the next resume logs it once.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            AppCacheUtils.logEvent("show_tab_folders")
        } else {
            lifecycle.addObserver(TabShownObserver(Lifecycle.State.RESUMED, lifecycle, 2))
        }
        // A span count of 1 gives a single-column grid.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        // Each emission submits the folders and refreshes the empty text.
        viewModel.liveItems.observe(viewLifecycleOwner, DispatchingObserver(0, this))
        // "notify_all" rebinds all rows without submitting new data.
        EventBusObserver(lifecycle, arrayOf("notify_all")) {
            adapter.notifyDataSetChanged()
        }
        bindSwipeRefresh()
    }

    /**
     * Built on first access, which happens when the recycler gets its adapter. A tap on a row
     * opens that folder (ClickHandler kind 13).
     */
    val adapter by lazy { FolderListAdapter(requireContext(), this) }

    fun updateEmptyText(size: Int) {
        // Shown only when no scan runs, storage permission is held and the list is empty. During a
        // scan or without permission it stays hidden.
        binding.emptyText.isVisible =
            !fileSource.scanningFlow.value && requireContext().hasStoragePermission() && size <= 0
    }
}
