/*
 * Waits 100 ms, then, only if the given scope is still active, restores the text popup on the main
 * thread.
 */
package app.actions

import com.easy.apps.pdfreader.activity.PdfActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun PdfActivity.restoreAfterDelay(scope: CoroutineScope){
    delay(100L)
    if (scope.isActive) {
        withContext(Dispatchers.Main) { restoreTextPopup() }
    }
}
