/*
 * Shows a folder row's popup menu on long press and sends the chosen entry, with the bound folder,
 * to MenuItemClickListener under code 18.
 */
package app.pdflist

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.task.MenuItemClickListener
import com.easy.apps.pdfreader.R

class FolderLongClickListener(private val holder: FolderViewHolder): View.OnLongClickListener {

    /**
     * Always consumes the long press, even when no folder is bound and no menu appears.
     */
    override fun onLongClick(view: View): Boolean = true.also{
        holder.folder?.let {
            val frag = holder.clickListener
            val activity = frag.requireActivity()

            // Popup menu that always shows its item icons
            val popup = PopupMenu(activity, view, 0)
            popup.menuInflater.inflate(R.menu.folder_item_ppopup_menu, popup.menu)
            popup.setForceShowIcon(true)
            popup.setOnMenuItemClickListener(MenuItemClickListener(frag, 18, it))
            popup.show()
        }
    }
}
