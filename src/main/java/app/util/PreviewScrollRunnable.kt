package app.util

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the selection preview to its newest item, the image just checked. */
class PreviewScrollRunnable(private val preview: RecyclerView) : Runnable {
    override fun run() {
        val count = preview.adapter?.itemCount ?: 0
        if (count > 0) preview.smoothScrollToPosition(count - 1)
    }
}
