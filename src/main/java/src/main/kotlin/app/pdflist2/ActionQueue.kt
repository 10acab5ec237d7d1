package app.pdflist2

import app.ui.tasks.delayedAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs submitted actions in scope. With delay, each action waits 500 ms and a newer one replaces
 * one still waiting; without, each runs as soon as the scope gets to it.
 */
class ActionQueue(private val scope: CoroutineScope, private val delay: Boolean) {
    private var pending: Job? = null

    fun submit(action: () -> Any?) {
        if (!delay) {
            scope.launch { action() }
            return
        }
        pending?.cancel()
        pending = scope.launch { delayedAction(this) { action() } }
    }
}
