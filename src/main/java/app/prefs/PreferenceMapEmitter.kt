/*
 * Publishes a fresh readAll snapshot of the store into its mapFlow.
 */
package app.prefs

class PreferenceMapEmitter(private val store: TypedPreferenceStore) {

    suspend fun emit() {
        store.mapFlow.emit(store.readAll())
    }
}
