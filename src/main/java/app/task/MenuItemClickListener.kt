/*
 * Handles rename and delete for bookmark and folder rows. kind decides which of first and second
 * is the fragment and which is the item. The dialogs go through that fragment's child manager.
 */
package app.task

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.actions.FileRenameCallback
import app.actions.PdfBaseActivity
import app.bookmarks.BookmarksFragment
import app.data.Folder
import app.data.PdfFile
import app.dialogs.DeleteFolderDialog
import app.dialogs.NameDialogFragment
import app.pdf.scan.PdfCallback
import bookmark.serial.CustomBookmark
import com.easy.apps.pdfreader.R
import java.io.File

/**
 * A row's popup menu. Kind 15: a bookmark row ([first] the CustomBookmark, [second] the
 * BookmarksFragment). Kind 18: a folder row ([first] the list fragment, [second] the Folder).
 */
class MenuItemClickListener(val first: Any, val kind: Int, val second: Any) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val frag = (if (kind == 15) second else first) as Fragment
        val fm = frag.childFragmentManager
        when (item.itemId) {
            R.id.rename -> {
                val key = if (kind == 15) "rename_bookmark" else "rename_folder"
                // The listener is keyed like the dialog it waits for. Registering again under that
                // key replaces the previous listener.
                fm.setFragmentResultListener(key, frag) { _, result ->
                    val name = result.getString("name")
                    if (kind == 15) {
                        PdfCallback(frag, 11, first).invoke(name)
                    } else {
                        // The folder is renamed with a callback that does nothing afterwards.
                        FileRenameCallback(frag.requireActivity(), second, { _: Any? -> Unit }, 0).invoke(name)
                    }
                }
                val current = if (kind == 15) (first as CustomBookmark).name else File((second as Folder).path).name
                NameDialogFragment.newInstance(key, current).show(fm, key)
            }
            R.id.delete -> if (kind == 15) {
                val bookmark = first as CustomBookmark
                val store = (frag as BookmarksFragment).prefBookmarkMap
                // Removes the first entry equal to this bookmark from its file's list. A path with
                // no entry yields an empty list, which is written back. Unlike folders, bookmarks
                // are deleted without a confirmation dialog.
                val kept = (store.currentMapFlow.value[bookmark.path] as List<*>?).orEmpty() - bookmark
                store.write(kept, bookmark.path)
            } else {
                // The PDFs are taken from the Folder the row held when the menu opened, and only
                // those are deleted on confirm.
                val pdfs = (second as Folder).pdfList.filterIsInstance<PdfFile>()
                fm.setFragmentResultListener("action_delete_folder", frag, DeleteResultListener(frag.requireActivity() as PdfBaseActivity<*>, 7, pdfs))
                DeleteFolderDialog().show(fm, "delete_folder")
            }
            else -> return false
        }
        return true
    }
}
