/*
 * Collects the owner's folders flow into a ViewUpdater for the sheet, suspending for as long as
 * collection runs.
 */
package app.dialogs

import app.datastore.ViewUpdater
import kotlinx.coroutines.CoroutineScope

class DispatchTask(
    private val owner: FolderSelectionSheet,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        owner.listener.folders.collect(
            ViewUpdater(owner, scope)
        )
    }
}
