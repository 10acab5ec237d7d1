/*
 * Shows the home tab of recent PDFs, logging a tab-shown event on resume and enabling swipe
 * refresh through the base class. When the list has items on Android 13 or later, it asks for
 * notification permission, gated by a throttle.
 */
package app.ui2

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.pdf.open.ThrottleFirst
import app.pdflist2.RecentPdfViewModel
import app.util2.AppCacheUtils
import app.util2.hasStoragePermission
import app.util2.requestPermission
import com.easy.apps.pdfreader.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class  HomeAllFragment : HiltViewModelFragmentSimple<RecentPdfViewModel>() {

    /**
     * Gates the notification request, so repeated count changes within the 5000 window lead to a
     * single request.
     */
    private val notifThrottle: ThrottleFirst = ThrottleFirst(5000)

    private val viewModel: RecentPdfViewModel by viewModels()

    override fun created(savedInstanceState: Bundle?) {
        super.created(savedInstanceState)
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            AppCacheUtils.logEvent("show_tab_home_all")
        } else {
            lifecycle.addObserver(TabShownObserver(Lifecycle.State.RESUMED, lifecycle, 3))
        }
        bindSwipeRefresh()
    }

    override fun createViewModel(): RecentPdfViewModel {
        return viewModel
    }

    override fun onSelectionCountChanged(selectionCount: Int) {
        // The empty view shows only when no scan is running, storage permission is granted and the
        // count is zero or less; during a scan it stays hidden even for an empty list.
        binding.emptyPdf.isVisible =
            !fileSource.scanningFlow.value && requireContext().hasStoragePermission() && selectionCount <= 0
        // POST_NOTIFICATIONS is a runtime permission only from API 33, hence the version check.
        if (selectionCount > 0 && Build.VERSION.SDK_INT >= 33) {
            notifThrottle.runIfDue {
                lifecycleScope.launch {
                    requestPermission(
                        childFragmentManager,
                        lifecycle,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            }
        }
    }
}
