/*
 * Image picker grid built on the selectable adapter. The listener passed here is also the base's
 * result callback, and each holder receives this adapter.
 */
package app.pages

import android.content.Context
import android.view.ViewGroup
import com.easy.apps.pdfreader.databinding.ItemImageBinding

class ImageAdapter(context: Context, val itemClickListener: ImageItemListener) :
    SelectableAdapter(context, itemClickListener) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableHolder<*> {
        return ImageHolder(
            this,
            ItemImageBinding.inflate(layoutInflater, parent, false)
        )
    }
}
