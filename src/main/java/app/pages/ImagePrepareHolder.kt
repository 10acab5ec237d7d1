/*
 * Row in the reorderable image list. It loads the image with Glide and hands its drag handle view
 * to the drag adapter through getDragView.
 */
package app.pages

import android.view.View
import androidx.core.view.isVisible
import app.thumbnail.ThumbnailLoader
import com.easy.apps.commons.ui.RecyclerDragAdapter
import com.easy.apps.pdfreader.databinding.ItemImagePrepareBinding

class ImagePrepareHolder(val adapter: ImagePrepareAdapter, binding: ItemImagePrepareBinding) :
    RecyclerDragAdapter.RecyclerHolder<ItemImagePrepareBinding, Any>(binding) {
    @JvmField
    val dragView = binding.dragView

    override fun bind(item: Any) {
        item as String
        val binding = binding as ItemImagePrepareBinding
        // Handle visibility follows the adapter flag as it stood at this bind; later changes to
        // the flag need a rebind.
        binding.dragView.isVisible = adapter.dragEnabled

        ThumbnailLoader.glideManager.value.load(item)
            .into(binding.cover)
    }

    override fun getDragView(): View {
        return dragView
    }
}
