/*
 * Shows the created-files tab as a Hilt fragment over FolderListViewModel. It logs a tab-shown
 * event on resume, keeps swipe refresh off, and toggles its empty view from the count the base
 * class reports.
 */
package app.ui2

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.pdflist2.FolderListViewModel
import app.util2.AppCacheUtils
import com.easy.apps.pdfreader.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreatedTabFragment : HiltViewModelFragment<FolderListViewModel>() {

    private val viewModel: FolderListViewModel by viewModels()

    override fun created(savedInstanceState: Bundle?) {
        super.created(savedInstanceState)
        binding.swipeRefreshLayout.isEnabled = false
        // When already resumed the event is logged now; otherwise the next resume logs it once.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            AppCacheUtils.logEvent("show_tab_created")
        } else {
            lifecycle.addObserver(TabShownObserver(Lifecycle.State.RESUMED, lifecycle, 0))
        }
    }


    /**
     * Returns the fragment-scoped instance from viewModels(), so the base class and this fragment
     * share one model.
     */
    override fun createViewModel(): FolderListViewModel {
        return viewModel
    }

    /**
     * A count of zero or less shows the empty view, and the created-empty message is set again on
     * every call.
     */
    override fun onSelectionCountChanged(selectionCount: Int) {
        binding.emptyPdf.isVisible = selectionCount <= 0
        binding.emptyPdfText.setText(R.string.msg_created_empty)
    }
}
