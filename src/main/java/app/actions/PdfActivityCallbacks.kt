/*
 * Routes fragment results, activity results and PDF link taps for the PDF viewer. The branch given
 * at construction picks the fragment-result action, while activity results always finish the
 * activity and link handling ignores the branch. Password results either reload the document or
 * update its lock state, and page results move both the PDF view and the activity's own page
 * scroll. On a link tap, a non-empty URI goes through a confirmation dialog and takes precedence
 * over a page jump.
 */
package app.actions

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.dialogs.LinkConfirmDialog
import app.util2.AppCacheUtils.logEvent
import app.util2.ToastUtils
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfActivityCallbacks(val activity: PdfActivity, val branch: Int) : FragmentResultListener,
    ActivityResultCallback<ActivityResult>,
    LinkHandler {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (branch) {
            0 -> {
                val pass = result.getString("password")
                if (pass != null) {
                    // The pending request code is bumped before the reload, and the password is
                    // also written to the intent, which survives activity recreation.
                    ++activity.pendingRequestCode
                    activity.password = pass
                    activity.intent.putExtra("password", activity.password)
                    activity.loadDocument()
                }
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                val pass = result.getString("password")
                if (pass != null) {
                    activity.password = pass
                    activity.intent.putExtra("password", activity.password)
                    // invalidateOptionsMenu rebuilds the menu so it matches the new password
                    // state; branch 3 does the same after clearing the password.
                    activity.invalidateOptionsMenu()
                    ToastUtils.makeText(activity, R.string.pdf_locked).show()
                }
            }
            3 -> {
                activity.password = ""
                activity.intent.putExtra("password", "")
                activity.invalidateOptionsMenu()
            }
            4 -> {
                val binding = activity.binding
                // When the result has no page, the current page is used, so the jump leaves the
                // view where it is.
                val page = result.getInt("page", binding.pdfView.currentPage)
                val pdfView = activity.binding.pdfView
                pdfView.jumpTo(page)
                activity.scrollToPage(page)
            }
            5 -> {
                logEvent("click_pdfviewer_changes_cancel")
                activity.finish()
            }
            else -> {
                logEvent("click_pdfviewer_changes_save")
                // Saving runs on Dispatchers.Default, off the main thread.
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    saveDocument(activity)
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (branch) {
            else -> {
                activity.finish()
            }
        }
    }

    override fun handleLinkEvent(event: LinkTapEvent) {
        val link = event.link
        val data = link?.uri
        val page = link?.destPageIdx
        // isNullOrEmpty also covers a null link; a link with an empty URI but a destination page
        // falls through to the page jump, and both paths set hasPendingSave.
        if (!data.isNullOrEmpty()) {
            activity.hasPendingSave = true
            val dialog = LinkConfirmDialog()
            dialog.uri = data
            dialog.show(activity.supportFragmentManager, "link_confirm")
        } else if (page != null) {
            activity.hasPendingSave = true
            val pdfView = activity.binding.pdfView
            pdfView.jumpTo(page)
            activity.scrollToPage(page)
        }
    }
}
