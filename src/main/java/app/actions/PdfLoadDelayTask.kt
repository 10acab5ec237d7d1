/*
 * Waits 50 ms, then loads the activity's document on the main thread, skipping the load if the
 * given scope was cancelled during the wait.
 */
package app.actions

import com.easy.apps.pdfreader.activity.PdfActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PdfLoadDelayTask(private val activity: PdfActivity) {

    suspend fun run(emittingCoroutineScope: CoroutineScope) {
        delay(50L)

        if (emittingCoroutineScope.isActive) {
            withContext(Dispatchers.Main) { activity.loadDocument() }
        }
    }
}
