package app.pages

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pdflist.FolderViewHolder
import app.ui2.FolderListFragment
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemFolderBinding

class FolderListAdapter(context: Context, val fragment: FolderListFragment) :
    RecyclerAdapter(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder gets both the adapter and the fragment. It is inflated unattached because
        // RecyclerView attaches rows.
        return FolderViewHolder(
            ItemFolderBinding.inflate(layoutInflater, parent, false),
            this,
            fragment
        )
    }
}
