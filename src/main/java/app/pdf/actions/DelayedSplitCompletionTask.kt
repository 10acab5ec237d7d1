/*
 * Waits 200 ms on the caller's coroutine, then, only if that scope is still active, finishes the
 * split on the main thread.
 */
package app.pdf.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class DelayedSplitCompletionTask(val fragment: SplitProgressDialog) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(200)
        if (scope.isActive) {
            withContext(Dispatchers.Main) {
                SplitCompletionTask(fragment).run()
            }
        }
    }
}
