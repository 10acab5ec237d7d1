/*
 * Runs action after a 500 ms pause, unless the scope was cancelled meanwhile.
 */
package app.ui.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun delayedAction(scope: CoroutineScope, action: () -> Unit)
{
    delay(500)
    if (scope.isActive) action()
}
