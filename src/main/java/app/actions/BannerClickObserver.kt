/*
 * Observes banner LoadState changes and logs an analytics event only for CLICK, with the event
 * name picked by the screen id fixed at construction. Ids 0 to 6 each map to one screen's event,
 * and every other id, negative ones included, falls to the merge event. All other states are
 * ignored.
 */
package app.actions

import ads.interstitial.LoadState
import androidx.lifecycle.Observer
import app.util2.AppCacheUtils
import com.easy.apps.pdfreader.activity.select.FileSelectActivity
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import com.easy.apps.pdfreader.activity.ImageSelectionActivity
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.tools.merge.MergeActivity

/**
 * screenId never changes after construction, so one instance always logs under the same screen
 * name; each screen needs its own observer.
 */
class BannerClickObserver(val screenId: Int) : Observer<LoadState> {

    /**
     * Example: screenId 3 receiving CLICK logs banner_clicked_viewer, while the same id receiving
     * any other state does nothing.
     */
    override fun onChanged(event: LoadState) {
        when (screenId) {
            0 -> {
                val tag = FolderActivity.REQUEST_CODE
                if (event == LoadState.CLICK) {
                    AppCacheUtils.logEvent("banner_clicked_folder")
                }
            }

            1 -> {
                val tag = ImagePrepareActivity.DEFAULT_SPAN
                if (event == LoadState.CLICK) {
                    AppCacheUtils.logEvent("banner_clicked_img_prepare")
                }
            }

            2 -> {
                val tag = ImageSelectionActivity.DEFAULT_SPAN
                if (event == LoadState.CLICK) {
                    AppCacheUtils.logEvent("banner_clicked_img_select")
                }
            }

            3 -> {
                val tag = PdfActivity.DEFAULT_PAGE
                if (event == LoadState.CLICK) {
                    AppCacheUtils.logEvent("banner_clicked_viewer")
                }
            }

            4 -> {
                val tag = SearchActivity.searchQuery
                if (event == LoadState.CLICK) {
                    AppCacheUtils.logEvent("banner_clicked_search")
                }
            }

            5 -> {
                val tag = MainActivity.DEFAULT_VALUE
                if (event == LoadState.CLICK) {
                    AppCacheUtils.logEvent("banner_clicked_main")
                }
            }

            6 -> {
                val tag = FileSelectActivity.DEFAULT_MODE
                if (event == LoadState.CLICK) {
                    AppCacheUtils.logEvent("banner_clicked_file_select")
                }
            }

            else -> {
                // Reached for any screenId outside 0..6, so an unexpected id is counted as a
                // merge-screen click rather than dropped.
                val tag = MergeActivity.MERGE_DIRECTORY
                if (event == LoadState.CLICK) {
                    AppCacheUtils.logEvent("banner_clicked_merge")
                }
            }
        }
    }
}
