/*
 * Grid cell for a pickable image. It loads the picture with Glide, overlays a frame and a number
 * showing its place in the selection order, and offers a full-screen button.
 */
package app.pages

import androidx.core.view.isVisible
import app.pdf.actions.ClickHandler
import app.pdf.actions.ViewClickListener
import app.thumbnail.ThumbnailLoader
import com.easy.apps.pdfreader.databinding.ItemImageBinding

/**
 * The click listener set in init replaces the one the selectable base set, because base-class init
 * runs first.
 */
class ImageHolder(val adapter2: ImageAdapter, binding: ItemImageBinding) :
    SelectableHolder<ItemImageBinding>(adapter2, binding) {
    // A tap toggles the image's selection before the grid's host hears of it.
    init { itemView.setOnClickListener(ClickHandler(4, this)) }

    override fun setSelected(item: Any, selection: Boolean) {
        item as String
        val binding = binding as ItemImageBinding
        ThumbnailLoader.glideManager.value.load(item)
            .into(binding.cover)
        binding.selectedFrame.isVisible = selection
        binding.selectedNumber.isVisible = selection
        // The selection number is 1-based, so the third item picked shows "3". An unselected item
        // gives indexOf −1, which would show "0", but the label is hidden then.
        binding.selectedNumber.text = (adapter2.selectedItems.indexOf(item) + 1).toString()

        // The listener is re-set on every bind, so the full-screen action (code 5) carries this
        // holder.
        binding.fullscreen.setOnClickListener(ViewClickListener(adapter2, 5, this))
    }
}
