package app.tasks

import android.widget.ImageView
import app.data.FilePage
import app.pages.PageAdapter
import app.pages.PageViewHolder
import com.easy.apps.pdfreader.R

/**
 * Posted to [view] so its width is known when it runs. Kind 11, the only one posted: renders the
 * [item] page of a PDF into a page-grid row through the adapter's renderer.
 */
class ViewRunnable(
    private val view: ImageView,
    private val holder: PageViewHolder,
    private val adapter: PageAdapter,
    private val item: FilePage,
    private val kind: Int,
) : Runnable {
    override fun run() {
        adapter.renderer?.load(item.filePath, item.index, view.width) { bitmap ->
            // A holder rebound to another page meanwhile drops the result.
            if (holder.item != item) return@load
            if (bitmap != null) view.setImageBitmap(bitmap) else view.setImageResource(R.drawable.ic_broken_image)
        }
    }
}
