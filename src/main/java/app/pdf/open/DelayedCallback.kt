/*
 * Waits the throttle interval, then invokes the callback only if the given scope is still active.
 */
package app.pdf.open

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DelayedCallback(private val settings: LaunchThrottle, private val onDone: () -> Unit) {
    suspend fun run(scope: CoroutineScope) {
        delay(settings.intervalMillis.toLong())
        if (scope.isActive) onDone()
    }
}
