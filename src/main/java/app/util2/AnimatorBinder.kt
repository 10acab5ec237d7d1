/*
 * Configures an ObjectAnimator from an AnimationStyle, with any value set in overrides taking
 * precedence over the style's value, and every expression evaluated against ctx. It sets the
 * duration, start delay, interpolator, repeat count and repeat mode in turn, then attaches the
 * style's start and end listener lists when they are present.
 */
package app.util2

import android.animation.ObjectAnimator
import app.anim.ListenerCallback
import app.anim.ReverseInterpolator
import app.expr.EvalContext
import app.json.AnimationOverrides
import app.json.AnimationStyle
import app.json.AnimationType
import app.json.FiniteRepeat
import app.json.InfiniteRepeat
import app.view.AnimationCallback

fun applyAnimatorSpec(
    animator: android.animation.ObjectAnimator,
    callback: AnimationCallback,
    style: AnimationStyle,
    overrides: AnimationOverrides,
    ctx: EvalContext,
) {
    val animType = (overrides.typeExpr?.eval(ctx)) ?: (style.type().eval(ctx))
    animator.setDuration(((overrides.durationExpr ?: style.duration).eval(ctx) as Number).toLong())
    animator.setStartDelay(((overrides.delayExpr ?: style.delay()).eval(ctx).toLong()))

    val easing = (overrides.easingExpr?.eval(ctx)) ?: (style.easing().eval(ctx))

    animator.setInterpolator(
        when (animType) {
            // REVERSE and ALTERNATE wrap the chosen easing in ReverseInterpolator, and every other
            // type uses the easing's interpolator unchanged.
            AnimationType.REVERSE, AnimationType.ALTERNATE -> ReverseInterpolator(easing.toInterpolator())
            else -> easing.toInterpolator()
        }
    )

    val spec = overrides.repeatSpec ?: style.repeat()
    // The evaluated count minus one becomes repeatCount, which Android counts as runs after the
    // first; for example, 3 gives 2, and 0 or 1 both give 0.
    animator.repeatCount = when (spec) {
        is FiniteRepeat -> ((spec.spec.count.eval(ctx) as Number).toLong().toInt() - 1).coerceAtLeast(0)
        is InfiniteRepeat -> ObjectAnimator.INFINITE
    }

    // ALTERNATE and LOOP play backwards on every other repeat; REVERSE and the remaining types
    // restart from the beginning each time.
    animator.repeatMode = when (animType) {
        AnimationType.ALTERNATE, AnimationType.LOOP -> ObjectAnimator.REVERSE
        else -> ObjectAnimator.RESTART
    }

    // The listener lists are optional, and a missing list adds no listener.
    style.startListeners()?.let { animator.addListener(ListenerCallback(it, callback, ctx, 0)) }
    style.endListeners()?.let { animator.addListener(ListenerCallback(it, callback, ctx, 1)) }
}
