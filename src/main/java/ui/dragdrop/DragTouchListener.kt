/*
 * Routes touch events by mode: mode 0 passes them to l_2.c with the target and handler, and any
 * other mode feeds them to a view and then a GestureDetector.
 */
package ui.dragdrop

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import ui.dragdrop.b_2
import ui.dragdrop.l_2

class DragTouchListener(
    private val target: Any,
    private val mode: Int,
    private val handler: Any
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> l_2.c(target as b_2, handler as l_2, event)
            else -> {
                val viewToDrag = target as View
                val longPressGestureDetector = handler as GestureDetector
                // The view's own result is discarded; onTouch reports the detector's.
                viewToDrag.onTouchEvent(event)
                longPressGestureDetector.onTouchEvent(event)
            }
        }
    }
}
