/*
 * Gesture callbacks for one view holder: a long press passes it to p on the adapter's
 * itemTouchHelper.
 */
package ui.dragdrop

import android.view.GestureDetector
import android.view.MotionEvent
import ui.dragdrop.b_2
import ui.dragdrop.l_2

class LongPressListener(
  private val adapter: l_2,
  private val viewHolder: b_2,
) : GestureDetector.SimpleOnGestureListener() {
  /**
   * Its result is what the detector returns for a down, which DragTouchListener hands back from
   * onTouch.
   */
  override fun onDown(e: MotionEvent): Boolean = !viewHolder.isBeingSwiped && !viewHolder.isBeingDragged

  override fun onLongPress(e: MotionEvent) = adapter.itemTouchHelper.p(viewHolder)
}
