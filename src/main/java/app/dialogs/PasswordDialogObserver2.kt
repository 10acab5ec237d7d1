/*
 * Waits for a lifecycle to reach a target state. It then registers a one-shot fragment result
 * listener under the request key, shows a NameDialogFragment prefilled with the default name, and
 * stops observing. The callback receives the returned name.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentResultListener

class PasswordDialogObserver2(
    private val target: Lifecycle.State,
    private val lifecycle: Lifecycle,
    private val activity: FragmentActivity,
    private val requestKey: String,
    private val callback: (String) -> Unit,
    private val defaultName: String
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Matching on the event's targetState fires on the first transition into target; a destroy
        // before that only detaches the observer, so no dialog is shown.
        if (event.targetState == target) {
            activity.supportFragmentManager.setFragmentResultListener(
                requestKey, activity,
                FragmentResultListener { _, result ->
                    activity.supportFragmentManager.clearFragmentResultListener(requestKey)
                    // The listener clears itself before invoking the callback, so only one result
                    // per registration reaches it.
                    callback(result.getString("name")!!)
                }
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
