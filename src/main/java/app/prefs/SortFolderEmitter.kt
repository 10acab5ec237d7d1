/*
 * Emits a single true on sortFolderByFlow to mark a folder-sort change.
 */
package app.prefs

class SortFolderEmitter(private val store : AppStatePreferences) {

    suspend fun emit() {
        store.sortFolderByFlow.emit(true)
    }
}
