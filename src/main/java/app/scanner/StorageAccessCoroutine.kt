/*
 * Collects the launcher's result flow through a FunctionAdapter that wraps the emitter. A shared
 * flow never completes, so run suspends until its coroutine is cancelled.
 */
package app.scanner

import ads.interstitial.FunctionAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import app.preferences.DocumentScanLauncher

internal class StorageAccessCoroutine(
    private val holder: DocumentScanLauncher,
    private val emitter: (Any?) -> Unit
) {
    suspend fun run() {
        val flow = holder.resultFlow as MutableSharedFlow<Any?>
        val collector = FunctionAdapter(1, emitter)
        flow.collect(collector)
    }
}
