/*
 * Handles the PDF viewer's toolbar and selection-popup clicks, with the action picked by the
 * integer place. Each branch acts on the PdfActivity passed in: dialogs, orientation, copying and
 * sharing a selection, or edit mode, which is set through editMode followed by updateEditMode.
 * Dialog branches show the dialog at once when the activity is resumed, and otherwise register a
 * lifecycle observer that carries the same data.
 */
package app.actions

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.util2.AppCacheUtils.logEvent
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity
import app.dialogs.BookmarkDialogObserver
import app.dialogs.BookmarksDialog
import app.dialogs.JumpDialogObserver
import app.dialogs.JumpToPageDialog
import app.dialogs.PdfMenuDialog
import app.pdf.selection.SelectionState

class PdfClickListener(
    private val activity: PdfActivity,
    private val place:Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pdfActivity = activity

        // Places 0 to 10 have their own branches; any other value switches edit mode on.
        when(place) {
            0 -> {


                logEvent("click_pdfviewer_tools_copy")

                pdfActivity.finishEditing()
            }
            1 -> {


                // Going through the dispatcher runs any registered back callbacks, as a hardware
                // back press would.
                pdfActivity.onBackPressedDispatcher.onBackPressed()
            }
            2 -> {


                // The menu receives the document uri, its password and the page currently shown.
                PdfMenuDialog.showMenuDialog(pdfActivity.uri,pdfActivity.password,pdfActivity,pdfActivity.binding.pdfView.currentPage)
            }
            3-> {

                // Path and page are read at click time, so a dialog shown later by the observer
                // uses these values.
                val path = pdfActivity.documentPath
                val page = pdfActivity.savedPage
                val state = Lifecycle.State.RESUMED
                val lifecycle = pdfActivity.lifecycle
                if (lifecycle.currentState == state) {
                    BookmarksDialog().apply {

                        arguments = bundleOf("path" to path,"page" to page)
                    }.show(pdfActivity.supportFragmentManager,"bookmark_dialog")
                } else {
                    // When the activity is not resumed, the observer gets the target state, the
                    // lifecycle and the data needed to show the same dialog later.
                    lifecycle.addObserver(BookmarkDialogObserver(state, lifecycle, pdfActivity, path, page))
                }
            }

            4 -> {


                val countPage = pdfActivity.binding.pdfView.pageCount

                val state = Lifecycle.State.RESUMED
                val lifecycle = pdfActivity.lifecycle
                if (lifecycle.currentState == state) {
                    val jumpDialog = JumpToPageDialog()
                    // The page count is set before show, so it is already in place when the dialog
                    // is created.
                    jumpDialog.pageCount = countPage
                    jumpDialog.show(
                        pdfActivity.supportFragmentManager,
                        "jump"
                    )
                } else {
                    lifecycle.addObserver(JumpDialogObserver(state, lifecycle, pdfActivity, countPage))
                }
            }

            5 -> {


                // Marks the change as user-made before the new orientation is requested.
                pdfActivity.orientationChangedByUser = true
                // Portrait goes to landscape; landscape or any other orientation goes to portrait.
                if (pdfActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    pdfActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    pdfActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            6 -> {


                // stretch the selection over the whole page
                val text = pdfActivity.selection
                text?.apply {
                    startPoint.set(0f, 0f)
                    // Int.MAX_VALUE as a float on both axes lies far past any page coordinate, so
                    // the rectangle from (0, 0) covers everything.
                    endPoint.set(Int.MAX_VALUE.toFloat(), Int.MAX_VALUE.toFloat())
                    selectInRect()
                    updateHandleRects()
                    (host as PdfActivity).refreshPdfView()
                    onSelectionStateChanged(SelectionState.SELECTION_END)
                }
            }

            7 -> {

                logEvent("click_pdfviewer_copy_done")
                // Commits each interceptor tool's pending work before leaving edit mode; unlike
                // place 8, this branch also clears the selection.
                pdfActivity.binding.interceptor.tools.forEach { it.commit() }
                pdfActivity.clearSelection()
                pdfActivity.editMode = false
                pdfActivity.updateEditMode()
            }
            8 -> {

                logEvent("click_pdfviewer_tools_draw_done")
                pdfActivity.binding.interceptor.tools.forEach { it.commit() }
                pdfActivity.editMode = false
                pdfActivity.updateEditMode()
            }
            9 -> {

                // popupHolder may be null, in which case the dismiss is skipped.
                pdfActivity.popupHolder?.dismiss()

                logEvent("click_pdfviewer_tools_copy_copied")
                // With no selection handler the copy is skipped, but the selection is still
                // cleared.
                pdfActivity.selection?.copySelection()
                pdfActivity.clearSelection()
            }
            10 -> {

                pdfActivity.popupHolder?.dismiss()


                pdfActivity.selection?.let { handler ->

                    logEvent("click_pdfviewer_tools_copy_shared")

                    // The text is read before the chooser starts and cleared only after
                    // startChooser returns, so the share intent already holds it.
                    val selectedText = handler.getSelectedText()
                    val title = pdfActivity.resources.getString(R.string.share_text)
                    ShareCompat.IntentBuilder(pdfActivity)
                        .setType("text/plain")
                        .setText(selectedText)
                        .setSubject("Selected text")
                        .setChooserTitle(title)
                        .startChooser()

                    // Clear selection after share
                    handler.clearSelection()
                    pdfActivity.clearSelection()
                }
            }
            else -> {

                logEvent("click_pdfviewer_fab_edit")
                pdfActivity.editMode = true
                pdfActivity.updateEditMode()
            }

        }
    }

}
