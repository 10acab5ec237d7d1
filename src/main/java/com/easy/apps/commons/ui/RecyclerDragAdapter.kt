package com.easy.apps.commons.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter

/**
 * The general adapter class with drag support
 *
 * @param <VH> The item view holder
 * @param <I>  The items list data type
 */
abstract class RecyclerDragAdapter<VH : RecyclerDragAdapter.RecyclerHolder<*, I>, I>
/**
 *
 * @param context The [Context] for the adapter
 */
    (
        context: Context,
    ) : DragDropSwipeAdapter<I, VH>() {

    /**
     *
     * @return The [LayoutInflater] created for this adapter
     */
    val layoutInflater: LayoutInflater

    /**
     * Ids come from item hashCodes, as in RecyclerAdapter.
     */
    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setHasStableIds(true)
    }

    /**
     *
     * @param item The current item
     * @param viewHolder The current item holder
     * @param position The item's position
     * @return True if the current item can be dragged
     */
    override fun canBeDroppedOver(
        item: I,
        viewHolder: VH,
        position: Int,
    ) = canBeDragged(item, viewHolder, position)

    /**
     *
     * @param item The current item
     * @param viewHolder The current [RecyclerHolder]
     * @param position The item's position
     * @return The [View] to touch to start dragging
     */
    override fun getViewToTouchToStartDraggingItem(
        item: I,
        viewHolder: VH,
        position: Int,
    ) = viewHolder.getDragView()

    /**
     *
     * @param item The item
     * @param viewHolder The item holder
     * @param position The item's position
     * @return False, items can't be swiped
     */
    override fun canBeSwiped(
        item: I,
        viewHolder: VH,
        position: Int,
    ) = false

    /**
     * Redeclared abstract so every subclass builds its own holders. getViewHolder always throws.
     */
    abstract override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VH

    // View holders are created in onCreateViewHolder
    override fun getViewHolder(itemView: View): VH = throw NullPointerException()

    /**
     * @param item The current item
     * @param viewHolder The current item holder
     * @param position The item's position
     */
    override fun onBindViewHolder(
        item: I,
        viewHolder: VH,
        position: Int,
    ) {
        // The item is looked up in dataSet by position.
        viewHolder.bind(item(position))
    }

    /**
     * The parameter is a position. Equal items, or a hash collision, give equal ids, and a null
     * item gets 0.
     */
    override fun getItemId(id: Int): Long {
        val item = item(id)
        return if (item == null) 0 else item.hashCode().toLong()
    }

    /**
     *
     * @param position The item's position
     * @return The current item
     */
    fun item(position: Int) = dataSet[position]

    /**
     * The general item view holder class
     *
     * @param <VB> The item's [ViewBinding]
     * @param <I>  The items list data type
     */
    abstract class RecyclerHolder<VB : ViewBinding, I>
    /**
     *
     * @param binding The [ViewBinding] for this holder
     */
        (val binding: VB) : DragDropSwipeAdapter.ViewHolder(binding.root) {
        /**
         * This view is handed to the drag library as the touch target that starts a drag. It may
         * be null.
         */
        abstract fun getDragView(): View?

        /**
         *
         * @param item The item
         */
        abstract fun bind(item: I)

        /**
         * Placeholder with no drag handle: getDragView always returns null and bind does nothing.
         */
        class Empty<VB : ViewBinding, I>(vb: VB) : RecyclerHolder<VB, I>(vb) {
            private val dragView: View? = null
            override fun bind(item: I) {}
            override fun getDragView(): View? {
                return dragView
            }
        }
    }
}
