/*
 * One class serves three callback roles. kind is stored but never checked, so each method casts
 * target to the type its role needs and throws ClassCastException if given the wrong target.
 */
package app.task

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentResultListener
import app.actions.FileRenameCallback
import app.bookmarks.FolderFragment
import app.data.Folder
import app.data.PdfFile
import app.dialogs.DeleteFolderDialog
import app.dialogs.NameDialogFragment
import app.pdf.actions.ActionHandler
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.FolderActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.File
import java.util.concurrent.Callable

/**
 * Kind 9: the folder screen's overflow menu (target FolderActivity). Kind 14: passes a dialog's
 * "scroll_to_page" on to its activity and closes it (target the DialogFragment). Kind 24: runs the
 * next queued task after the previous one (target a Callable giving a Task).
 */
class Callback(val kind: Int, val target: Any) :
    PopupMenu.OnMenuItemClickListener, FragmentResultListener, Continuation<Any?, Task<Any?>> {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as FolderActivity
        val fm = activity.supportFragmentManager
        // The folder screen must be started with a folder_path extra; without it this line throws.
        val path = activity.intent.getStringExtra("folder_path")!!
        when (item.itemId) {
            R.id.selectFiles -> fm.setFragmentResult("start_select", Bundle())
            R.id.rename -> {
                // Registering under the same key replaces any earlier listener, so repeated rename
                // taps leave only one. It is set before the dialog is shown, so it is in place
                // when the dialog posts its result.
                fm.setFragmentResultListener("rename_folder", activity) { _, result ->
                    FileRenameCallback(activity, Folder(path, emptyList<Any>()), ActionHandler(8, activity), 0)
                        .invoke(result.getString("name"))
                }
                NameDialogFragment.newInstance("rename_folder", File(path).name).show(fm, "rename_folder")
            }
            R.id.delete -> {
                // Confirming deletes the PDFs this folder's list shows.
                val pdfs = (fm.findFragmentByTag("folder_fragment") as FolderFragment).adapter.items.filterIsInstance<PdfFile>()
                // The PDFs are read from the folder fragment's adapter now, at tap time, not when
                // the user confirms.
                fm.setFragmentResultListener("action_delete_folder", activity, DeleteResultListener(activity, 7, pdfs))
                DeleteFolderDialog().show(fm, "delete_folder")
            }
            else -> return false
        }
        return true
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val dialog = target as DialogFragment
        // Forwards the result under the same key to the manager that showed the dialog, then
        // closes the dialog.
        dialog.parentFragmentManager.setFragmentResult(requestKey, result)
        dialog.dismiss()
    }

    /**
     * The previous task is ignored, so the next Callable runs even when that task failed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<Any?> = (target as Callable<Task<Any?>>).call()
}
