/*
 * Drag-reorderable list of image paths, where dragEnabled decides whether rows show a drag handle.
 */
package app.pages

import android.content.Context
import android.view.ViewGroup
import com.easy.apps.commons.ui.RecyclerDragAdapter
import com.easy.apps.pdfreader.databinding.ItemImagePrepareBinding

class ImagePrepareAdapter(context: Context) : RecyclerDragAdapter<ImagePrepareHolder, Any>(context) {
    /**
     * This flag is read only when a row binds, so existing rows need a rebind before handles
     * appear or hide.
     */
    var dragEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePrepareHolder {
        return ImagePrepareHolder(
            this,
            ItemImagePrepareBinding.inflate(layoutInflater, parent, false)
        )
    }
}
