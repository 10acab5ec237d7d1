/*
 * Handles clicks on the image preparation screen, with the branch fixed at construction choosing
 * the action. Branch 0 forwards to back-press handling, 1 either restarts scanning or finishes
 * with RESULT_OK, 2 toggles drag-to-reorder mode, and any other value shows the PDF conversion
 * dialog.
 */
package app.actions

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import app.dialogs.ConvertPdfDialog
import app.dialogs.ShowDialogObserver
import app.util2.colorStateListOf
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImagePrepareActivity

class ImagePrepareClickListener(val activity: ImagePrepareActivity, val branch: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // A screen opened from the scanner restarts scanning instead of closing; the extra
                // defaults to false, so any other caller finishes with RESULT_OK.
                if (activity.intent.getBooleanExtra("prepared_from_scanner", false)) {
                    activity.scanLauncher.launch()
                } else {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            2 -> {
                // Holders read dragEnabled in bind, so the whole list is refreshed; the primary
                // tint marks drag mode.
                activity.adapter.dragEnabled = !activity.adapter.dragEnabled
                activity.adapter.notifyDataSetChanged()
                val binding = activity.binding
                binding.sort.imageTintList = activity.colorStateListOf(if (activity.adapter.dragEnabled) R.color.color_primary else R.color.icon_tint)
            }
            else -> {
                val doneState = Lifecycle.State.RESUMED
                val lifecycle = activity.lifecycle
                // The dialog is shown at once only while the activity is RESUMED; otherwise a
                // ShowDialogObserver is registered on the lifecycle with RESUMED as its target
                // state, rather than showing a fragment dialog in another state.
                if (lifecycle.currentState == doneState) {
                    ConvertPdfDialog().show(activity.supportFragmentManager, "pdf_create")
                } else {
                    lifecycle.addObserver(ShowDialogObserver(doneState, lifecycle, activity, 0))
                }
            }
        }
    }
}
