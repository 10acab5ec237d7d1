package app.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.lifecycle.x0_2
import app.actions.EncodeOptions
import app.ui.tasks.DelayedAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import na.d_2
import na.h
import na.k_2
import view.tree.h0_2

object ViewUtils {

    fun launchCoroutine(scope: CoroutineScope): Job {
        val action = DelayedAction(0)
        return scope.launch {
            action.invoke()
        }
    }

    suspend fun <T> withMainContext(p: suspend CoroutineScope.() -> T): T {
        // The block runs on the main dispatcher and its result is returned to the caller.
        return withContext(Dispatchers.Main, p)
    }


    fun EncodeOptions.launchInLifecycleScope(p: suspend CoroutineScope.() -> Unit) {
        x0_2.h(this).launch(block = p)
    }


    fun ViewGroup.setShapeElevation(f1: Float) {
        val drawable = background
        // Does nothing unless the background is an h.
        if (drawable is h) {
            drawable.l(f1)
        }
    }



    /**
     * Sums the elevation of all parent views and hands it to the drawable when its overlay is enabled.
     */
    fun updateParentElevation(view: View, drawable: h) {
        val state = drawable.b
        val overlay = state.b
        // Skipped when there is no overlay or its a flag is false.
        if (overlay != null && overlay.a) {
            var dp = 0F
            var p: ViewParent? = view.parent
            // Stops at the first parent that is not a View.
            while (p is View) {
                dp += h0_2.f(p)
                p = p.parent
            }
            // t() is called only when the summed elevation changes.
            if (state.l != dp) {
                state.l = dp
                drawable.t()
            }
        }
    }

    fun ViewGroup.refreshShapeElevation() {
        val drawable = background
        if (drawable is h) {
            updateParentElevation(this, drawable)
        }
    }

    fun createStrategy(i: Int): a.a_2 {
        // Any value other than 1 gives k_2.
        return when (i) {
            0 -> k_2()
            1 -> d_2()
            else -> k_2()
        }
    }

}
