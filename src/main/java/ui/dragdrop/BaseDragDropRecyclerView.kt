/*
 * A RecyclerView base that registers one fixed listener on itself during construction and blocks
 * every later registration through r.
 */
package ui.dragdrop

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a0_2
import androidx.recyclerview.widget.v1_2
import app.listeners.ScrollListener
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView

/**
 * A [RecyclerView] with stuff for drag-drop and swipe.
 */
abstract class BaseDragDropRecyclerView(
    context: Context,
    attributes: AttributeSet?,
    defaultStyle: Int
) : RecyclerView(context, attributes, defaultStyle) {

    var scrollListener: ScrollListener?
        get() = null
        set(value) {
            // Assigned listeners are ignored
        }


    /**
     * The cast means any subclass must be a DragDropSwipeRecyclerView or construction fails;
     * super.r skips the throwing override.
     */
    init {
        super.r(a0_2(2, this as DragDropSwipeRecyclerView))
    }

    /**
     * Being final stops subclasses from reopening r.
     */
    final override fun r(listener: v1_2) {
        // Only setScrollListener can be used
        throw UnsupportedOperationException("Only the property scrollListener can be used to add a scroll listener here.")
    }

}
