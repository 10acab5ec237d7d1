package app.dialogs

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.pdf.actions.ActionHandler
import app.ui2.ToolsFragment

/**
 * Holds a lock/unlock result [intent] for [fragment] until [lifecycle] reaches [state], then hands
 * it to ActionHandler 21 (which shows the completion sheet) and unregisters; a destroy first only
 * unregisters.
 */
class LockResultObserver(
    private val state: Lifecycle.State,
    private val lifecycle: Lifecycle,
    private val intent: Intent,
    private val path: String,
    private val fragment: ToolsFragment,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event.targetState == state) {
            lifecycle.removeObserver(this)
            ActionHandler(21, fragment).invoke(intent)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
        }
    }
}
