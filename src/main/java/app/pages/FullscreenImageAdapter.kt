package app.pages

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemImageFullscreenBinding

class FullscreenImageAdapter(context: Context) :
    RecyclerAdapter(context) {
    /**
     * There is a single view type; every row is a full-screen image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FullscreenImageHolder(ItemImageFullscreenBinding.inflate(layoutInflater, parent, false))
    }
}
