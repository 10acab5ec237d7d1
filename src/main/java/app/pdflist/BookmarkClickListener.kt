/*
 * Handles taps on a bookmark row. Action 0 opens the bookmarked page, and any other action opens
 * the row's popup menu. Both paths read the bookmark currently bound to the holder, so nothing
 * happens before bind. Both also expect the holder's clickListener to be a BookmarksFragment.
 */
package app.pdflist

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.bookmarks.BookmarksFragment
import app.pdf.open.wrapPath
import app.task.MenuItemClickListener
import app.util2.AppContext
import app.util2.DisplayUtils
import app.util2.ToastUtils
import com.easy.apps.pdfreader.R

class BookmarkClickListener(
    private val holder: BookmarkViewHolder,
    private val action: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                holder.item?.let {
                    val frag = holder.clickListener as BookmarksFragment
                    val path = it.path

                    // If the bookmarked file is gone from disk, only a toast is shown, using the
                    // app context when the fragment has no context.
                    if (!path.wrapPath().file.exists()) {
                        ToastUtils.make(frag.context ?: AppContext.get(), R.string.file_not_found).show()
                    } else {
                        // Only the zero-based page is passed, as the "page" argument.
                        DisplayUtils.navigate(frag, "page" to it.page)
                    }
                }
            }
            else -> {
                holder.item?.let {
                    val frag = holder.clickListener as BookmarksFragment
                    val activity = frag.requireActivity()

                    // Popup menu that always shows its item icons
                    val popup = PopupMenu(activity, view, 0)
                    popup.menuInflater.inflate(R.menu.bookmark_ppopup_menu, popup.menu)
                    popup.setForceShowIcon(true)
                    // Menu choices go to MenuItemClickListener under code 15, together with the
                    // bookmark and the fragment.
                    popup.setOnMenuItemClickListener(MenuItemClickListener(it, 15, frag))
                    popup.show()
                }
            }
        }
    }
}
