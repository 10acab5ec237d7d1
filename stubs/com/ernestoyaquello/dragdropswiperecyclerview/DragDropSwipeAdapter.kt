// Stand-in for drag-drop-swipe-recyclerview's adapter (the library is not served): what the app's
// RecyclerDragAdapter uses. Holds the data set, binds items and starts a drag when an item's drag
// view is pressed; see DragDropSwipeRecyclerView.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener

/**
 * Nothing here calls canBeSwiped, because items in this stub are only ever dragged, whereas the
 * library's adapter also uses it to decide which items may be swiped away.
 */
abstract class DragDropSwipeAdapter<T, U : DragDropSwipeAdapter.ViewHolder>(
    dataSet: List<T> = emptyList(),
) : RecyclerView.Adapter<U>() {

    abstract class ViewHolder(layout: View) : RecyclerView.ViewHolder(layout)

    private var items: MutableList<T> = dataSet.toMutableList()

    var dataSet: List<T>
        get() = items
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            items = value.toMutableList()
            notifyDataSetChanged()
        }

    protected abstract fun getViewHolder(itemView: View): U
    protected abstract fun onBindViewHolder(item: T, viewHolder: U, position: Int)
    protected abstract fun getViewToTouchToStartDraggingItem(item: T, viewHolder: U, position: Int): View?
    protected open fun canBeDragged(item: T, viewHolder: U, position: Int) = true
    protected open fun canBeDroppedOver(item: T, viewHolder: U, position: Int) = true
    protected open fun canBeSwiped(item: T, viewHolder: U, position: Int) = true

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): U =
        throw NoSuchFieldException("The adapter must implement onCreateViewHolder().")

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: U, position: Int) {
        val item = items[position]
        onBindViewHolder(item, holder, position)
        val handle = getViewToTouchToStartDraggingItem(item, holder, position) ?: holder.itemView
        handle.setOnTouchListener { _, event ->
            val list = recyclerView
            if (event.actionMasked == MotionEvent.ACTION_DOWN && list != null) list.touchHelper.startDrag(holder)
            false
        }
    }

    private var recyclerView: DragDropSwipeRecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView as? DragDropSwipeRecyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun at(holder: RecyclerView.ViewHolder, check: (T, U, Int) -> Boolean): Boolean {
        val position = holder.bindingAdapterPosition
        return position != RecyclerView.NO_POSITION && check(items[position], holder as U, position)
    }

    internal fun canDrag(holder: RecyclerView.ViewHolder) = at(holder, ::canBeDragged)

    internal fun canDrop(holder: RecyclerView.ViewHolder) = at(holder, ::canBeDroppedOver)

    @Suppress("UNCHECKED_CAST")
    internal fun move(from: Int, to: Int, listener: OnItemDragListener<*>?) {
        val item = items.removeAt(from)
        items.add(to, item)
        notifyItemMoved(from, to)
        (listener as OnItemDragListener<T>?)?.onItemDragged(from, to, item)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun drop(from: Int, to: Int, listener: OnItemDragListener<*>?) {
        (listener as OnItemDragListener<T>?)?.onItemDropped(from, to, items[to])
    }
}
