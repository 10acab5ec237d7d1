/*
 * Adapter for full-screen image pages. Its items are file path strings, and each one is shown by a
 * holder that loads the image at that path.
 */
package app.pages

import android.content.Context
import android.view.ViewGroup
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.ItemImageFullscreenBinding

class FullscreenImageAdapter(context: Context) :
    RecyclerAdapter<FullscreenImageHolder, Any>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullscreenImageHolder {
        return FullscreenImageHolder(ItemImageFullscreenBinding.inflate(layoutInflater, parent, false))
    }
}
