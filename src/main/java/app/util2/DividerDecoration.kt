/*
 * Draws a RecyclerView item's dividers on a canvas: horizontal ones below and above the item,
 * vertical ones right and left of it. Each divider sits outside the item's margins and is shifted
 * by the item's translation, so it follows an animated item. Both helpers compute the span along
 * the item, reset and apply alpha, then draw the same drawable twice with different bounds.
 */
package app.util2

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DividerDecoration {
    abstract val dividerStyle: DividerStyle
    abstract val orientation: Int

    companion object {
        @JvmStatic
        fun drawHorizontalDivider(
            itemLayout: View,
            canvas: Canvas,
            divider: Drawable,
            forcedOffsetLeft: Int?,
            forcedOffsetRight: Int?,
            alpha: Float?
        ) {
            // Throws ClassCastException if the item was not laid out with
            // RecyclerView.LayoutParams.
            val params = itemLayout.layoutParams as RecyclerView.LayoutParams
            // A forced offset replaces the item edge plus translation, but the margin is still
            // applied to it.
            val left = (forcedOffsetLeft
                ?: (itemLayout.left + itemLayout.translationX.toInt())) - params.leftMargin
            val right = (forcedOffsetRight
                ?: (itemLayout.right + itemLayout.translationX.toInt())) + params.rightMargin

            // Alpha is reset first because the drawable is reused between calls; alpha 0.5 gives
            // (255 * 0.5).toInt() = 127.
            divider.alpha = 255
            alpha?.let { divider.alpha = (255 * it).toInt() }

            // Example: bottom 100, bottomMargin 4, translationY 0 and intrinsicHeight 2 give
            // bounds from 104 to 106 below the item.
            var top = itemLayout.bottom + params.bottomMargin + itemLayout.translationY.toInt()
            var bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)

            // With top 50 and topMargin 4 the upper divider ends at 46 and starts at 44, sitting
            // just outside the top margin.
            top = itemLayout.top - params.topMargin + itemLayout.translationY.toInt()
            bottom = top

            top = bottom - divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        @JvmStatic
        fun drawVerticalDivider(
            itemLayout: View,
            canvas: Canvas,
            divider: Drawable,
            forcedOffsetTop: Int?,
            forcedOffsetBottom: Int?,
            alpha: Float?
        ) {
            val params = itemLayout.layoutParams as RecyclerView.LayoutParams
            val top = (forcedOffsetTop
                ?: (itemLayout.top + itemLayout.translationY.toInt())) - params.topMargin
            val bottom = (forcedOffsetBottom
                ?: (itemLayout.bottom + itemLayout.translationY.toInt())) + params.bottomMargin

            divider.alpha = 255
            alpha?.let { divider.alpha = (255 * it).toInt() }

            // Mirrors the horizontal case on the x axis: the right divider starts past the right
            // margin, and the left one ends at the left margin.
            var left = itemLayout.right + params.rightMargin + itemLayout.translationX.toInt()
            var right = left + divider.intrinsicWidth

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)

            left = itemLayout.left - params.leftMargin + itemLayout.translationX.toInt()
            right = left

            left = right - divider.intrinsicWidth

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
