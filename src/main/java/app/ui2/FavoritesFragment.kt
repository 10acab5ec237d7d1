/*
 * Shows the favorites tab as a Hilt dialog fragment over PdfLoadingViewModel. It logs a tab-shown
 * event on resume, keeps swipe refresh off, and shows the favorites empty view when the reported
 * count is zero or less.
 */
package app.ui2

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.pdflist2.PdfLoadingViewModel
import app.util2.AppCacheUtils
import com.easy.apps.pdfreader.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FavoritesFragment :
    HiltViewModelDialogFragment<PdfLoadingViewModel>() {

    private val viewModel: PdfLoadingViewModel by viewModels()
    override fun created(savedInstanceState: Bundle?) {
        super.created(savedInstanceState)
        binding.swipeRefreshLayout.isEnabled = false
        // When already resumed the event is logged now; otherwise the next resume logs it once.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            AppCacheUtils.logEvent("show_tab_favorites")
        } else {
            lifecycle.addObserver(TabShownObserver(Lifecycle.State.RESUMED, lifecycle, 1))
        }
    }

    /**
     * Returns the fragment-scoped instance from viewModels(), so the base class works on the same
     * model.
     */
    override fun createViewModel(): PdfLoadingViewModel {
        return viewModel
    }

    override fun onSelectionCountChanged(selectionCount: Int) {
        binding.emptyFav.isVisible = selectionCount <= 0
    }
}
