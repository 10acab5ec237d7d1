// Stand-in for drag-drop-swipe-recyclerview's list view (the library is not served): what the app
// uses. The adapter must be a DragDropSwipeAdapter; an item is dragged from its drag view, in the
// directions the orientation allows, and the listener hears each move and the drop. No swiping.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener

/**
 * Only dragging works here: swipe flags are always zero and onSwiped does nothing, so even
 * GRID_LIST_WITH_VERTICAL_SWIPING swipes nothing, unlike the library's view, where items can be
 * swiped off the list.
 */
open class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    enum class ListOrientation(internal val dragFlags: Int) {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING(ItemTouchHelper.UP or ItemTouchHelper.DOWN),
        GRID_LIST_WITH_VERTICAL_SWIPING(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ),
    }

    var orientation: ListOrientation? = null

    var dragListener: OnItemDragListener<*>? = null

    internal val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        private var from = NO_POSITION

        override fun isLongPressDragEnabled() = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder) =
            makeMovementFlags(if (dragAdapter?.canDrag(viewHolder) == true) orientation?.dragFlags ?: 0 else 0, 0)

        override fun canDropOver(recyclerView: RecyclerView, current: ViewHolder, target: ViewHolder) =
            dragAdapter?.canDrop(target) == true

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val adapter = dragAdapter ?: return false
            if (from == NO_POSITION) from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            adapter.move(viewHolder.bindingAdapterPosition, to, dragListener)
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val to = viewHolder.bindingAdapterPosition
            if (from != NO_POSITION && to != NO_POSITION) dragAdapter?.drop(from, to, dragListener)
            from = NO_POSITION
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
    })

    private val dragAdapter get() = adapter as? DragDropSwipeAdapter<*, *>

    init {
        touchHelper.attachToRecyclerView(this)
    }
}
