/*
 * Handles clicks on the image crop screen, choosing the work by the action number fixed at
 * construction. Actions 0 to 3 log an analytics event through DisplayUtils.trackEvent. Actions 4
 * and 5 step the pager one page back or forward. Action 6 removes the current page inside the
 * activity's lifecycle scope. Any other value shows a progress dialog and has the view model save
 * the images to the prepared database.
 */
package app.actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.commons.ui.validIndex
import com.easy.apps.pdfreader.activity.ImageCropActivity
import app.util2.DisplayUtils
import app.util2.getPreparedDatabase
import kotlinx.coroutines.launch

internal class ImageCropClickListener(private val activity: ImageCropActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Actions 0 to 3 send a result to the shown crop page. The two rotate results differ
            // only by the angle value, 90 or -90.
            0 -> DisplayUtils.trackEvent(activity, "rescan")
            1 -> DisplayUtils.trackEvent(activity, "no_crop")
            2 -> DisplayUtils.trackEvent(activity, "rotate", Pair("angle", 90))
            3 -> DisplayUtils.trackEvent(activity, "rotate", Pair("angle", -90))
            4 -> {
                // The page change is not animated, and restoreViewPagerPosition runs only after
                // the current item has changed. Example: on page 3 the pager is set to 2.
                val index: Int = activity.binding.viewPager.getCurrentItem() - 1
                activity.binding.viewPager.setCurrentItem(index, false)
                activity.restoreViewPagerPosition()
            }

            5 -> {
                val index2: Int = activity.binding.viewPager.getCurrentItem() + 1
                activity.binding.viewPager.setCurrentItem(index2, false)
                activity.restoreViewPagerPosition()
            }

            6 -> {
                val i: Int = activity.binding.viewPager.getCurrentItem()
                var index3: Int? = i
                // When validIndex rejects the current item, index3 becomes null and the let block
                // is skipped, so the click does nothing.
                if (!validIndex(i)) {
                    index3 = null
                }
                index3?.let { num ->
                    // the button stays disabled until the page is handled
                    v.isEnabled = false
                    // removeImage runs in a coroutine bound to the activity lifecycle. If that
                    // scope is cancelled first, the line that re-enables the button never runs.
                    activity.lifecycleScope.launch {
                        activity.removeImage(num)
                        v.isEnabled = true
                    }
                }
            }

            else -> {
                // The progress dialog goes up before saving starts. saveImages then gets the DAO
                // from the application context's prepared database.
                ProgressDialog.show(activity)
                val dao = activity.applicationContext.getPreparedDatabase()
                activity.viewModel.saveImages(dao)
            }
        }
    }
}
