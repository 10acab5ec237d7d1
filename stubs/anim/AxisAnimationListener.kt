// Stand-in for the PDF view's animation listeners (AnimationManager's XAnimation/YAnimation and
// ZoomAnimation in com.github.barteksc.pdfviewer, package-private there): while the animator that
// ChipSelectionState keeps in checkedIds runs, they move or zoom the PDFView it keeps in states; at
// the end the pages are loaded and the fling flag (singleSelect) is cleared.
package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PointF
import app.chip.ChipSelectionState
import com.github.barteksc.pdfviewer.PDFView

/** Axis 0 moves the view along x, any other axis along y. */
open class AxisAnimationListener(val state: ChipSelectionState, val axis: Int) :
    AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val pdfView = state.states as PDFView
        val offset = animation.animatedValue as Float
        if (axis == 0) pdfView.moveTo(offset, pdfView.currentYOffset) else pdfView.moveTo(pdfView.currentXOffset, offset)
    }

    override fun onAnimationCancel(animation: Animator) = onAnimationEnd(animation)

    override fun onAnimationEnd(animation: Animator) {
        (state.states as PDFView).loadPages()
        state.singleSelect = false
    }
}

/** Zooms the view around (centerX, centerY) to the animated zoom. */
class ScaleAnimationListener(state: ChipSelectionState, val centerX: Float, val centerY: Float) :
    AxisAnimationListener(state, -1) {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (state.states as PDFView).zoomCenteredTo(animation.animatedValue as Float, PointF(centerX, centerY))
    }
}
