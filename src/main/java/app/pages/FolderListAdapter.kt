/*
 * Adapter for the folder list screen. Every holder it creates gets both this adapter and the
 * owning fragment, so rows can call back into either one.
 */
package app.pages

import android.content.Context
import android.view.ViewGroup
import app.pdflist.FolderViewHolder
import app.ui2.FolderListFragment
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemFolderBinding

class FolderListAdapter(context: Context, val fragment: FolderListFragment) :
    RecyclerAdapter<FolderViewHolder, Any>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        return FolderViewHolder(
            ItemFolderBinding.inflate(layoutInflater, parent, false),
            this,
            fragment
        )
    }
}
