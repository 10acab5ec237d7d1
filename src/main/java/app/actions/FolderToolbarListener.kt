/*
 * Handles clicks on the folder screen's toolbar buttons, with the action code fixed at
 * construction deciding the outcome. Code 0 closes the screen, 1 opens search, 2 shows the sort
 * dialog, and any other value opens the overflow popup menu.
 */
package app.actions

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Lifecycle
import app.dialogs.ShowDialogObserver
import app.dialogs.SortDialog
import app.task.Callback
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.SearchActivity

class FolderToolbarListener(val activity: FolderActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = this.activity
        when (action) {
            0 -> {
                val tag = FolderActivity.REQUEST_CODE
                activity.finish()
            }
            1 -> {
                val tag = FolderActivity.REQUEST_CODE
                activity.startActivity(Intent(activity, SearchActivity::class.java))
            }
            2 -> {
                val tag = FolderActivity.REQUEST_CODE
                val state = Lifecycle.State.RESUMED
                val lifecycle = activity.lifecycle
                // Showing a dialog fragment after state is saved can throw. Outside RESUMED the
                // request goes instead to a ShowDialogObserver, registered with RESUMED as its
                // target state.
                if (lifecycle.currentState == state) {
                    SortDialog().show(activity.getSupportFragmentManager(), "sort")
                } else {
                    lifecycle.addObserver(ShowDialogObserver(state, lifecycle, activity, 2))
                }
            }
            else -> {
                val tag = FolderActivity.REQUEST_CODE
                val popup = PopupMenu(activity, v)
                val menu = popup.menu
                popup.menuInflater.inflate(R.menu.menu_folder_more, menu)
                popup.setForceShowIcon(true)
                // Item clicks from the popup are routed to Callback kind 9 with this activity.
                popup.setOnMenuItemClickListener(Callback(9, activity))
                popup.show()
            }
        }
    }
}
