/*
 * Maps side-sheet geometry onto one edge of the parent, with edge 0 meaning the left side and any
 * other value the right. Each method reads the behavior's widths and inner margin to give that
 * side's offsets, inner edge, swipe direction or margin, and the companion registers an enabled
 * back callback.
 */
package app.sidesheet

import android.view.View
import android.view.ViewGroup
import back.BackCallback
import back.BackPressDispatcher
import com.google.android.material.sidesheet.SideSheetBehavior
import kotlin.math.max

class SideSheetEdgeHelper(val behavior: SideSheetBehavior<*>, val edge: Int) {
    /**
     * Right-edge example: parentWidth 1080, childWidth 300 and innerMargin 16 give 1080 - 300 - 16
     * = 764, and max turns any negative result into 0.
     */
    fun getExpandedOffset(): Int = when (edge) {
        0 -> max(0, behavior.parentInnerEdge + behavior.innerMargin)
        else -> max(0, behavior.parentWidth - behavior.childWidth - behavior.innerMargin)
    }

    fun getHiddenOffset(): Int = when (edge) {
        0 -> -behavior.childWidth - behavior.innerMargin
        else -> behavior.parentWidth
    }

    fun getChildInnerEdge(child: View) = when (edge) {
        0 -> child.right + behavior.innerMargin
        else -> child.left - behavior.innerMargin
    }

    fun getSwipeDirection(): Int = when (edge) {
        0 -> 1
        else -> 0
    }

    fun setInnerMargin(params: ViewGroup.MarginLayoutParams, margin: Int) {
        when (edge) {
            0 -> params.leftMargin = margin
            else -> params.rightMargin = margin
        }
    }

    companion object {
        @JvmStatic
        fun BackPressDispatcher.addDismissCallback(callback: (BackCallback) -> Unit) = addCallback(BackCallback(true, callback))
    }
}
