package app.pages

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.FolderSelectionSheet
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemFolderSelectBinding

class FolderAdapter(context: Context, val itemClickListener: FolderSelectionSheet) :
    RecyclerAdapter(context) {
    override fun onBindViewHolder(holder: RecyclerAdapter.RecyclerHolder, position: Int) {
        // Every holder created here is a FolderHolder, so this cast only fails if that changes.
        holder as FolderHolder
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Not attached to parent, since RecyclerView adds row views itself.
        val binding = ItemFolderSelectBinding.inflate(layoutInflater, parent, false)
        return FolderHolder(this, binding)
    }
}
