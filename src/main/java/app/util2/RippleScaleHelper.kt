package app.util2

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

object RippleScaleHelper {
    /**
     * Pulses the view behind a button: it grows from [from] to [to] times its size while fading
     * out, over and over, as long as the lifecycle is resumed.
     */
    fun View.attach(lifecycle: Lifecycle, from: Float, to: Float) {
        val pulse = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
        ).apply {
            duration = 1000L
            repeatCount = ObjectAnimator.INFINITE
        }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) pulse.start()
            else if (event == Lifecycle.Event.ON_PAUSE) pulse.cancel()
        })
    }
}
