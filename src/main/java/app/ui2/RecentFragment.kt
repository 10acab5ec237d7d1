/*
 * Turns off pull-to-refresh for the recent list, registers a shown-tab observer with kind 5, and
 * gives the base class the fragment-scoped SelectedPdfViewModel.
 */
package app.ui2

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.pdflist2.SelectedPdfViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The recent tab: the files opened lately. */
@AndroidEntryPoint
class RecentFragment : HiltViewModelDialogFragment<SelectedPdfViewModel>() {

    private val viewModel: SelectedPdfViewModel by viewModels()

    override fun created(savedInstanceState: Bundle?) {
        super.created(savedInstanceState)
        binding.swipeRefreshLayout.isEnabled = false
        lifecycle.addObserver(TabShownObserver(Lifecycle.State.RESUMED, lifecycle, 5))
    }

    override fun createViewModel(): SelectedPdfViewModel {
        return viewModel
    }

    override fun onSelectionCountChanged(selectionCount: Int) {
        // The empty placeholder follows the count the base class reports: a count of 0 shows it.
        binding.emptyPdf.isVisible = selectionCount <= 0
    }
}
