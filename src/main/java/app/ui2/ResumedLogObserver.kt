package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.AppCacheUtils.logEvent

/**
 * Logs that the lock (kind 6) or unlock (kind 7) completion sheet was shown once [lifecycle]
 * reaches [state], then unregisters; a destroy first only unregisters.
 */
class ResumedLogObserver(
    private val state: Lifecycle.State,
    private val lifecycle: Lifecycle,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event.targetState == state) {
            logEvent(if (kind == 7) "show_unlock_complete" else "show_lock_complete")
            lifecycle.removeObserver(this)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
        }
    }
}
