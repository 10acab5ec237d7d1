/*
 * A lifecycle observer that performs one action tied to a lifecycle state and then removes itself,
 * with kind choosing the action. Kinds 0 and 3 and the default wait for an event whose target
 * state equals state. They then show a non-cancelable password dialog, turn off the bookmarks
 * dialog's dim, or close a PasswordTextReader; an ON_DESTROY event just removes the observer. Kind
 * 1 resumes a suspended continuation once the lifecycle reaches state and cancels it on DESTROYED.
 * Kind 2 cancels a job once the lifecycle falls below state. The secondary constructor only swaps
 * its first two arguments.
 */
package app.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dialogs.BookmarksDialog
import app.pdf.archive.PasswordTextReader
import app.util2.ColorUtils
import com.easy.apps.commons.ui.dialogs.disableDimBehind
import com.easy.apps.pdfreader.activity.PdfActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlin.coroutines.resume

class OneShotStateObserver(
    private val state: Lifecycle.State,
    private val lifecycle: Lifecycle,
    private val target: Any,
    private val kind: Int
) : LifecycleEventObserver {

    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        target: Any,
        kind: Int
    ) : this(state, lifecycle, target, kind)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) { when (kind) {

        0 -> {
            if (event.targetState == state) {
                val activity = target as PdfActivity
                val dialog = ColorUtils.newUriArgumentsFragment("enter_pass", activity.uri)
                dialog.isCancelable = false
                dialog.show(activity.supportFragmentManager, "enter_pass")
                lifecycle.removeObserver(this)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this)
            }
        }

        1 -> {
            // A non-negative result means the current state is at or past state; with state
            // STARTED, both STARTED and RESUMED resume the continuation.
            val compareTo = lifecycle.currentState.compareTo(state)
            @Suppress("UNCHECKED_CAST") val continuation = target as CancellableContinuation<Unit>
            if (compareTo >= 0) {
                lifecycle.removeObserver(this)
                continuation.resume(Unit)
            } else if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // In this branch the observer stays registered.
                continuation.cancel(null)
            }
        }

        2 -> {
            // With state STARTED, dropping to CREATED cancels the job and removes the observer,
            // while STARTED or RESUMED leave both in place.
            if (lifecycle.currentState < state) {
                lifecycle.removeObserver(this)
                (target as Job).cancel(null)
            }
        }

        3 -> {
            if (event.targetState == state) {
                (target as BookmarksDialog).disableDimBehind()
                lifecycle.removeObserver(this)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this)
            }
        }

        else -> {
            if (event.targetState == state) {
                (target as PasswordTextReader).close()
                lifecycle.removeObserver(this)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this)
            }
        }
    } }
}
