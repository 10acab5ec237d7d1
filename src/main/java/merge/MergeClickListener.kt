/*
 * Handles clicks on the merge screen, with the action fixed at construction choosing between going
 * back, opening search, sorting, switching to the file list and advancing the merge.
 */
package merge

import android.view.View
import androidx.lifecycle.Lifecycle
import com.easy.apps.tools.merge.MergeActivity
import app.dialogs.ShowDialogObserver
import app.dialogs.SortDialog
import app.pdf.ui2.MergeFragment
import app.pdf.ui2.PdfListFragment
import app.foreground.DispatchHolder

class MergeClickListener(
    val activity: MergeActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            // Hides the title and search button and expands the search view ready for input,
            // sending its query events to a DispatchHolder built with 12 and the activity.
            1 -> {
                val binding = activity.binding
                binding.title.visibility = View.GONE
                binding.search.visibility = View.GONE
                val searchView = binding.searchView
                searchView.visibility = View.VISIBLE
                searchView.isIconified = false
                searchView.onActionViewExpanded()
                searchView.setOnQueryTextListener(DispatchHolder(12, activity))
            }
            2 -> {
                val lifecycle = activity.lifecycle
                // The dialog is shown at once only when RESUMED; otherwise a ShowDialogObserver is
                // registered on the lifecycle with RESUMED as its target state.
                if (lifecycle.currentState == Lifecycle.State.RESUMED)
                    SortDialog().show(activity.supportFragmentManager, "sort")
                else {
                    lifecycle.addObserver(
                        ShowDialogObserver(Lifecycle.State.RESUMED, lifecycle, activity, 2)
                    )
                }
            }
            3 -> {
                activity.showFragment(PdfListFragment())
            }
            else -> {
                // Any other action: from the file list it moves on to the merge fragment, anywhere
                // else it shows the merge dialog.
                if (activity.currentFragment is PdfListFragment)
                    activity.showFragment(MergeFragment())
                else
                    activity.showMergeDialog()
            }
        }
    }

}
