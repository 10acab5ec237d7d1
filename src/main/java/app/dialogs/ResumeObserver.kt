package app.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows a dialog once [source] reaches [state], then unregisters; a destroy first drops it. Kind
 * 1: the delete-selection confirmation.
 */
class ResumeObserver(
    private val state: Lifecycle.State,
    private val source: Lifecycle,
    private val host: FragmentActivity,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event.targetState == state) {
            DeleteSelectedDialog().show(host.supportFragmentManager, "delete_selected")
            source.removeObserver(this)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.removeObserver(this)
        }
    }
}
