/*
 * Answers whether the item under a view holder may be dragged, dropped over or swiped, choosing by
 * mode and asking the adapter about the item at the holder's current position.
 */
package ui.dragdrop

import androidx.recyclerview.widget.RecyclerView
import ui.dragdrop.b_2
import ui.dragdrop.l_2

class ItemPermissionCheck(
    private val viewHolder: b_2,
    private val adapter: l_2,
    private val mode: Int
) : Function0<Boolean> {
    /**
     * SWIPE and any unknown mode fall to the swipe check.
     */
    companion object Mode {
        const val DRAG: Int = 0
        const val DROP: Int = 1
        const val SWIPE: Int = 2
    }

    override fun invoke(): Boolean {
        return viewHolder.bindingAdapterPosition
            .let { position ->
                if (position == RecyclerView.NO_POSITION) {
                    return@let false
                }
                return@let adapter.mutableDataSet[position]
                    .let { item ->
                        when (mode) {
                            DRAG -> adapter.canBeDragged(item, viewHolder, position)
                            DROP -> adapter.canBeDroppedOver(item, viewHolder, position)
                            else -> adapter.canBeSwiped(item, viewHolder, position)
                        }
                    }
            }
    }
}
