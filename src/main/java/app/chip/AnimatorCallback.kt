/*
 * A single AnimatorListenerAdapter whose integer mode picks which target it acts on when an
 * animation repeats, ends, is cancelled or starts. Each branch casts target to the type that mode
 * expects, so a mismatched mode and target pair throws ClassCastException only when the callback
 * fires. Any mode without a branch for an event falls through to the adapter's default behaviour.
 */
package app.chip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewOverlay
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import drawable.OverlayDrawable
import graphics.AnimatedImage
import indicator.CyclingAnimation
import indicator.DrawableAnimationListener
import motion.AnimatorHolder
import progress.ProgressAnimation
import slide.SlideHelper
import swipe.SwipeableView
import transition.OverlayTransition
import transitions.TransitionAnimation
import java.util.ArrayList

class AnimatorCallback : AnimatorListenerAdapter {
    /**
     * Neither constructor checks this value, so an unknown mode simply gets the default behaviour
     * for every event.
     */
    val mode: Int
    val target: Any?

    constructor(mode: Int, target: Any?) : super() {
        this.mode = mode
        this.target = target
    }

    /**
     * Fixes mode 3, whose end branch resets the view's translationY and clears its clip bounds.
     */
    constructor(view: View) : super() {
        this.mode = 3
        this.target = view
    }


    override fun onAnimationRepeat(animation: Animator) {
        when (this.mode) {
            2 -> {
                super.onAnimationRepeat(animation)
                val cycle = this.target as CyclingAnimation
                // Wraps the index round the step list: with 4 steps, index 3 becomes (3 + 1) % 4 =
                // 0. An empty step list makes the modulo throw ArithmeticException.
                val next = (cycle.cycleIndex + 1) % cycle.spec.steps.size
                cycle.cycleIndex = next
                cycle.cycleChanged = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }


    override fun onAnimationEnd(animation: Animator) {
        when (this.mode) {
            0 -> {
                val holder = this.target as AnimatorHolder
                val valueAnimator = holder.animator as ValueAnimator?
                if (valueAnimator === animation) {
                    holder.animator = null
                }
            }
            1 -> {
                val slide = this.target as SlideHelper
                slide.view.setTranslationY(0.0f)
                slide.setOffset(0.0f)
            }
            3 -> {
                val view = this.target as View
                view.setTranslationY(0.0f)
                view.setClipBounds(null)
            }
            4 -> {
                val actionBarOverlayLayout = this.target as ActionBarOverlayLayout
                actionBarOverlayLayout.x = null
                actionBarOverlayLayout.k = false
            }
            5 -> (this.target as HideBottomViewOnScrollBehavior<*>).i = null
            6 -> {
                val sideSheetBehavior = this.target as SideSheetBehavior<*>
                sideSheetBehavior.x(5)
                val weakReference = sideSheetBehavior.q
                // The view is held weakly and may already be gone, so layout is requested only
                // while the reference still yields it.
                if (weakReference != null && weakReference.get() != null) {
                    (sideSheetBehavior.q!!.get() as View).requestLayout()
                }
            }
            7 -> {
                super.onAnimationEnd(animation)
                val transition = this.target as OverlayTransition
                val wrapper = OverlayUtils.overlayOf(transition)
                // Removes every drawable the transition lists from the overlay of the view it
                // resolves to.
                for (drawable in transition.drawables as ArrayList<OverlayDrawable>) {
                    (wrapper.overlay as ViewOverlay).remove(drawable)
                }
            }
            8 -> (this.target as SwipeableView).swipeOutCallback?.invoke()
            9 -> {
                val bottomSheetBehavior = this.target as BottomSheetBehavior<*>
                bottomSheetBehavior.J(5)
                val weakReference = bottomSheetBehavior.V
                if (weakReference != null && weakReference.get() != null) {
                    (bottomSheetBehavior.V!!.get() as View).requestLayout()
                }
            }
            10 -> {
                (this.target as TransitionAnimation).onEnd()
                // Detaches itself so a reused animator no longer calls this listener on later
                // runs.
                animation.removeListener(this)
            }
            11 -> {
                val progress = this.target as ProgressAnimation
                // Resets and restarts on every end, so the progress animation loops until another
                // listener is used or the animator is removed.
                progress.reset()
                progress.animator.start()
            }
            12 -> {
                val image = this.target as AnimatedImage
                // Iterates over a copy, so a listener that adds or removes callbacks inside onEnd
                // cannot disturb the loop.
                val listeners = ArrayList(image.callbacks)
                val size = listeners.size
                for (i in 0 until size) {
                    (listeners[i] as DrawableAnimationListener).onEnd(image)
                }
            }
            13 -> (this.target as ExpandableTransformationBehavior).c = null
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (this.mode) {
            // Animator calls onAnimationEnd after a cancel as well, so mode 4 clears the same two
            // fields twice; repeating these assignments has no further effect.
            4 -> {
                val actionBarOverlayLayout = this.target as ActionBarOverlayLayout
                actionBarOverlayLayout.x = null
                actionBarOverlayLayout.k = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (this.mode) {
            // Mirrors the mode 12 end branch, again calling listeners from a copied list.
            12 -> {
                val image = this.target as AnimatedImage
                val listeners = ArrayList(image.callbacks)
                val size = listeners.size
                for (i in 0 until size) {
                    (listeners[i] as DrawableAnimationListener).onStart(image)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
