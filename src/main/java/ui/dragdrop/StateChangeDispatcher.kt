/*
 * Maps a DragState change to the adapter's matching start or finish hook for the holder.
 */
package ui.dragdrop

import androidx.recyclerview.widget.j2_2
import app.dragdrop.DragState
import ui.dragdrop.b_2
import ui.dragdrop.l_2

class StateChangeDispatcher(private val adapter: l_2) {
  fun dispatchState(
      newState: DragState,
      viewHolder: j2_2,
  ) {
    val holder = viewHolder as b_2
    // Ordinals in order: drag started, drag finished, swipe started, swipe finished
    when (newState.ordinal) {
      0 -> adapter.onDragStartedImpl(holder)
      1 -> adapter.onDragFinishedImpl(holder)
      2 -> adapter.onSwipeStartedImpl(holder)
      3 -> adapter.onSwipeFinishedImpl(holder)
    }
  }
}
