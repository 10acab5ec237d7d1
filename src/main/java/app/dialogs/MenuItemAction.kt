/*
 * Runs one entry of the PDF menu as a plain function: invoke maps the integer code given at
 * construction to an operation on the PdfMenuDialog it was built with, and any code outside 0 to 7
 * opens the paywall just as 3 does. How the menu closes differs by entry: the paywall and viewer
 * settings call dismiss at once, share, details and print call dismissDelayed, and merge, split
 * and the progress task do not dismiss it.
 */
package app.dialogs

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.util2.AppCacheUtils
import app.util2.ShareUtils
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.pdfreader.activity.PaywallActivity
import com.easy.apps.tools.merge.MergeActivity
import com.easy.apps.tools.split.activity.SplitFileSelectActivity
import kotlinx.coroutines.launch
import print.PrintLauncher

internal class MenuItemAction(val menuDialog: PdfMenuDialog, val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                viewSettings()
            }
            1 -> {
                shareDocument()
            }
            2 -> {
                mergePdf()
            }
            3 -> {
                gotoPremium()
            }
            4 -> {
                processWithProgress()
            }
            5 -> {
                printDocument()
            }
            6 -> {
                DetailDialog.show(
                    menuDialog.uri, menuDialog.password,
                    menuDialog.requireActivity()
                )
                menuDialog.dismissDelayed()
            }
            7 -> {
                splitPdf()
            }
            else -> {
                gotoPremium()
            }
        }
    }

    private fun gotoPremium() {
        menuDialog.startActivity(Intent(
            menuDialog.activity,
            PaywallActivity::class.java,
        ).apply {
            putExtra("visible_no_shown", false)
        })
        menuDialog.dismiss()
    }

    private fun gotoViewSettings() {
        val activity = menuDialog.requireActivity()
        val state = Lifecycle.State.RESUMED
        val lifecycle = activity.lifecycle
        if (lifecycle.currentState == state) {
            ViewerSettingsSheet().show(
                activity.supportFragmentManager,
                "view_setting"
            )
        } else {
            // When the activity is not resumed the sheet is deferred to ShowDialogObserver with
            // the code 4, yet the menu is still dismissed right away below.
            lifecycle.addObserver(ShowDialogObserver(state, lifecycle, activity, 4))
        }
        menuDialog.dismiss()
    }

    private fun viewSettings() {
        gotoViewSettings()
    }

    private fun shareDocument() {
        val context = menuDialog.requireContext()
        ShareUtils.sharePdf(context, menuDialog.uri)
        menuDialog.dismissDelayed()
    }

    private fun mergePdf() {
        // The event is logged before MergeActivity starts, and the menu is not dismissed.
        AppCacheUtils.logEvent("click_menu_merge_pdf")
        menuDialog.startActivity(
            Intent(menuDialog.activity, MergeActivity::class.java)
        )
    }

    private fun splitPdf() {
        AppCacheUtils.logEvent("click_menu_split_pdf")
        // The lambda is built and called at once, so SplitFileSelectActivity opens on the same
        // click, after the event is logged.
        val callback = {
            menuDialog.startActivity(
                Intent(menuDialog.activity, SplitFileSelectActivity::class.java)
            )
        }
        callback()
    }

    private fun processWithProgress() {
        val activity = menuDialog.requireActivity()
        // The progress dialog appears before the task starts; the task runs in the menu dialog's
        // lifecycleScope, so it is cancelled if that dialog is destroyed.
        ProgressDialog.show(activity)
        menuDialog.lifecycleScope.launch {
            SharePageTask(menuDialog).run(this)
        }
    }

    private fun printDocument() {
        val activity = menuDialog.requireActivity()
        val printer = PrintLauncher(activity)
        printer.print(menuDialog.uri, menuDialog.password)
        menuDialog.dismissDelayed()
    }

}
