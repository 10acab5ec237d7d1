/*
 * Base for fragments that list files. It injects the file scanner and the selection presenter, and
 * ties a swipe-refresh layout to whether the scanner is running.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.pdf.scan.FileScanner
import app.selection.SelectionPresenter
import app.task.RefreshListener
import com.easy.apps.commons.ui.CommonFragment
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.R
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class FileListFragment<VB : ViewBinding, A : RecyclerAdapter<*, *>>(id: Int = 0) : CommonFragment<VB>() {
    @Inject
    lateinit var fileSource: FileScanner

    @Inject
    lateinit var selectablePlugin: SelectionPresenter

    /**
     * Returns quietly if the layout has no swipeRefreshLayout view. The collector is bound to the
     * view lifecycle, so this must be called after the view exists, and it stops when the view is
     * destroyed.
     */
    fun bindSwipeRefresh() {
        val refreshLayout = binding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val scanningFlow = fileSource.scanningFlow
            refreshLayout.isEnabled = !scanningFlow.value
            // pull-to-refresh stays off while a scan is running
            scanningFlow.collect { refreshLayout.isEnabled = !it }
        }
        // The listener gets both this fragment and the layout.
        refreshLayout.setOnRefreshListener(RefreshListener(this, refreshLayout))
    }
}
