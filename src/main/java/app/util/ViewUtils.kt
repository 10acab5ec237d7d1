package app.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.tasks.delayedAction
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ViewUtils {

    fun launchCoroutine(scope: CoroutineScope): Job {
        return scope.launch {
            delayedAction(this) {}
        }
    }

    suspend fun <T> withMainContext(p: suspend CoroutineScope.() -> T): T {
        // The block runs on the main dispatcher and its result is returned to the caller.
        return withContext(Dispatchers.Main, p)
    }


    fun launchInLifecycleScope(owner: LifecycleOwner, p: suspend CoroutineScope.() -> Unit) {
        owner.lifecycleScope.launch(block = p)
    }

    fun launch(owner: LifecycleOwner, p: suspend CoroutineScope.() -> Unit) = launchInLifecycleScope(owner, p)

    fun launchJob(owner: LifecycleOwner, p: suspend CoroutineScope.() -> Unit) = launchInLifecycleScope(owner, p)


    fun ViewGroup.setShapeElevation(f1: Float) {
        val drawable = background
        // Does nothing unless the background is a MaterialShapeDrawable.
        if (drawable is MaterialShapeDrawable) {
            drawable.elevation = f1
        }
    }

    /**
     * Sums the elevation of all parent views and hands it to the drawable when its overlay is enabled.
     */
    fun updateParentElevation(view: View, drawable: MaterialShapeDrawable) {
        // Skipped when the drawable's elevation overlay is off.
        if (drawable.isElevationOverlayEnabled) {
            var dp = 0F
            var p: ViewParent? = view.parent
            // Stops at the first parent that is not a View.
            while (p is View) {
                dp += ViewCompat.getElevation(p)
                p = p.parent
            }
            // The drawable is updated only when the summed elevation changes.
            if (drawable.parentAbsoluteElevation != dp) {
                drawable.parentAbsoluteElevation = dp
            }
        }
    }

    fun ViewGroup.refreshShapeElevation() {
        val drawable = background
        if (drawable is MaterialShapeDrawable) {
            updateParentElevation(this, drawable)
        }
    }

    fun createStrategy(i: Int): CornerTreatment {
        // Any value other than 1 gives the rounded treatment.
        return when (i) {
            0 -> RoundedCornerTreatment()
            1 -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
        }
    }

}
