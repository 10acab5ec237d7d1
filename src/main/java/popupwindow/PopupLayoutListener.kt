package popupwindow

import android.view.View
import android.widget.PopupWindow
import app.popup.TextSelectionPopup

/**
 * Runs once the popup content is measured: centres it on [x] with its bottom [y] px above the
 * bottom of [parent], then shows it. A popup dismissed meanwhile is left alone.
 */
class PopupLayoutListener(
    private val content: View,
    private val popup: PopupWindow,
    private val parent: View,
    private val x: Float,
    private val y: Float,
    private val holder: TextSelectionPopup,
) : Runnable {
    override fun run() {
        if (!holder.active) return
        val location = IntArray(2)
        parent.getLocationInWindow(location)
        val left = location[0] + x - content.width / 2f
        val top = location[1] + parent.height - y - content.height
        popup.update(left.toInt(), top.toInt(), -1, -1)
        content.visibility = View.VISIBLE
    }
}
