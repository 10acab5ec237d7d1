/*
 * Lists folders inside the folder selection sheet. Each holder gets this adapter, which lets it
 * reach the sheet both as click target and as the source of the currently chosen folder.
 */
package app.pages

import android.content.Context
import android.view.ViewGroup
import app.dialogs.FolderSelectionSheet
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemFolderSelectBinding

class FolderAdapter(context: Context, val itemClickListener: FolderSelectionSheet) :
    RecyclerAdapter<FolderHolder, Any>(context) {
    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        holder as FolderHolder
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder {
        val binding = ItemFolderSelectBinding.inflate(layoutInflater, parent, false)
        return FolderHolder(this, binding)
    }
}
