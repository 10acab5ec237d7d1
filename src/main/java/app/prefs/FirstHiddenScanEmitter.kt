/*
 * Emits a single true on the store's sortByFlow to mark a sort change.
 */
package app.prefs

class FirstHiddenScanEmitter(private val store: AppStatePreferences) {
    suspend fun emit() {
        store.sortByFlow.emit(true)
    }
}
