/*
 * Acts as a nested-scrolling parent for its children and as a nested-scrolling child of its own
 * ancestor at the same time. Each incoming onNested* callback first lets the CoordinatorLayout
 * machinery react through super, then forwards the same deltas upward through scrollHelper.
 * Pre-scroll callbacks report the sum of both sides' consumption. The ancestor receives dispatches
 * only after a start call on the helper has found one, so start, scroll and stop must arrive in
 * that order. Overloads without a type argument are treated as TYPE_TOUCH.
 */
package com.easy.apps.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.easy.apps.pdfreader.R

// CoordinatorLayout that also passes nested scrolling on to its own nested scrolling parent.
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs, R.attr.coordinatorLayoutStyle),
    NestedScrollingChild {

    /**
     * Tracks which ancestor accepted nested scrolling for each input type; every
     * NestedScrollingChild method delegates here.
     */
    private val scrollHelper = NestedScrollingChildHelper(this)

    init {
        // Runs after scrollHelper is initialised because it is declared below it. With scrolling
        // disabled, the helper's start call finds no parent and nothing is passed upward.
        isNestedScrollingEnabled = true
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        scrollHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return scrollHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return scrollHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        scrollHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return scrollHelper.hasNestedScrollingParent()
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?
    ): Boolean {
        return scrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return scrollHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow
        )
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return scrollHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return scrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Delegates to the typed overload, which already starts the helper for TYPE_TOUCH; the
        // second start then returns at once when an ancestor is already active.
        val superResult = onStartNestedScroll(child, target, nestedScrollAxes, ViewCompat.TYPE_TOUCH)
        return startNestedScroll(nestedScrollAxes) || superResult
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Both calls run before the OR, so the ancestor is started even when super accepts, and
        // the scroll is accepted if either side wants it.
        val superResult = super.onStartNestedScroll(child, target, axes, type)
        val helperResult = scrollHelper.startNestedScroll(axes, type)
        return superResult || helperResult
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // The ancestor is offered the full dx and dy, not what super left over; for dy 30 with 10
        // consumed here and 15 above, consumed[1] becomes 25.
        val myConsumed = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, myConsumed, ViewCompat.TYPE_TOUCH)
        val hisConsumed = intArrayOf(0, 0)
        dispatchNestedPreScroll(dx, dy, hisConsumed, null)
        consumed[0] = myConsumed[0] + hisConsumed[0]
        consumed[1] = myConsumed[1] + hisConsumed[1]
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int
    ) {
        // A throwaway array keeps what the behaviors consume from being reported, and the same
        // figures then go upward unchanged.
        super.onNestedScroll(
            target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH, intArrayOf(0, 0)
        )
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStopNestedScroll(target: View) {
        // The typed overload already stops the helper for TYPE_TOUCH, so the following stop call
        // repeats it.
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH)
        stopNestedScroll()
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // The result of super is dropped; only the ancestor decides whether the fling counts as
        // consumed.
        super.onNestedFling(target, velocityX, velocityY, consumed)
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val superResult = super.onNestedPreFling(target, velocityX, velocityY)
        val helperResult = dispatchNestedPreFling(velocityX, velocityY)
        return superResult || helperResult
    }

    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        val parentConsumed = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, parentConsumed, type)
        val selfConsumed = intArrayOf(0, 0)
        scrollHelper.dispatchNestedPreScroll(dx, dy, selfConsumed, null, type)
        consumed[0] = parentConsumed[0] + selfConsumed[0]
        consumed[1] = parentConsumed[1] + selfConsumed[1]
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        super.onNestedScroll(
            target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, intArrayOf(0, 0)
        )
        scrollHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, null
        )
    }

    /**
     * This runs in the reverse order from the six-argument variant. The ancestor gets the scroll
     * first with no consumed array, so only what super's behaviors use lands in the caller's
     * consumed.
     */
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        scrollHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, null
        )
        super.onNestedScroll(
            target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed
        )
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        scrollHelper.stopNestedScroll(type)
    }

}
