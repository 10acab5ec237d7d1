package app.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * One-shot observer that shows the save-changes sheet once the source lifecycle reaches
 * targetState; it unregisters on ON_DESTROY without showing it.
 */
class SaveChangesObserver(
    private val targetState: Lifecycle.State,
    private val source: Lifecycle,
    private val host: FragmentActivity,
    private val canCancel: Boolean,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event.targetState == targetState) {
            val dialog = SaveChangesDialog()
            dialog.canCancel = canCancel
            dialog.show(host.supportFragmentManager, "save_changes")
            source.removeObserver(this)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.removeObserver(this)
        }
    }
}
