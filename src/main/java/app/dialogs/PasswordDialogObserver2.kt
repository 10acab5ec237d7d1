package app.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.preferences.DocumentScanLauncher

class PasswordDialogObserver2(
    private val target: Lifecycle.State,
    private val lifecycle: Lifecycle,
    private val activity: FragmentActivity,
    private val requestKey: String,
    private val callback: (String) -> Unit,
    private val defaultName: String
) : LifecycleEventObserver {

    /**
     * Fires once. When the target state is reached, it registers the result listener before
     * showing the dialog, so no result goes unheard. It then removes itself. On destroy it only
     * removes itself.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event.targetState == target) {
            activity.supportFragmentManager.setFragmentResultListener(
                requestKey, activity,
                DocumentScanLauncher(activity.supportFragmentManager, requestKey, callback, 26)
            )

            NameDialogFragment().apply {
                resultKey = requestKey
                name = defaultName
            }.show(activity.supportFragmentManager, "name")

            lifecycle.removeObserver(this)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
        }
    }
}
