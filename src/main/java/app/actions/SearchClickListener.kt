/*
 * Handles the search screen's two buttons: code 0 closes the activity, and any other code opens
 * the sort dialog.
 */
package app.actions

import android.view.View
import androidx.lifecycle.Lifecycle
import com.easy.apps.pdfreader.activity.SearchActivity
import app.dialogs.ShowDialogObserver
import app.dialogs.SortDialog

class SearchClickListener(
    private val activity: SearchActivity,
    private val wrap:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val searchActivity = activity
        when(wrap) {
            0 -> {
                searchActivity.finish()
            }
            else -> {
                // show the sort dialog now, or once the activity is resumed again
                val state = Lifecycle.State.RESUMED
                val lifecycle = searchActivity.lifecycle
                if (lifecycle.currentState == state) {
                    SortDialog().show(searchActivity.supportFragmentManager, "sort")
                } else {
                    // Otherwise the observer receives the state, the lifecycle, the activity and
                    // the value 2.
                    lifecycle.addObserver(ShowDialogObserver(state, lifecycle, searchActivity, 2))
                }
            }
        }
    }
}
