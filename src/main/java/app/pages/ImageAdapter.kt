package app.pages

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.easy.apps.pdfreader.databinding.ItemImageBinding

/**
 * itemClickListener also serves as the SelectableAdapter click listener for item taps.
 */
class ImageAdapter(context: Context, val itemClickListener: ImageClickListener) :
    SelectableAdapter(context, itemClickListener) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageHolder(
            this,
            ItemImageBinding.inflate(layoutInflater, parent, false)
        )
    }
}
