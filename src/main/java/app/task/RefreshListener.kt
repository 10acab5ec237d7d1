package app.task

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.FileListFragment

/** Pull-to-refresh on a file list: starts a new scan and drops the spinner at once. */
class RefreshListener(private val fragment: FileListFragment<*, *>, private val layout: SwipeRefreshLayout) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.fileSource.startScan()
        layout.isRefreshing = false
    }
}
