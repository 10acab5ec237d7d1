/*
 * Collects the bookmark store's current map flow into a ViewUpdater bound to the fragment,
 * suspending until the collection ends or is cancelled.
 */
package app.bookmarks

import app.datastore.ViewUpdater

internal class ClearBookmarksCoroutine(private val fragment: BookmarksFragment) {
    suspend fun run() {
        val manager = fragment.prefBookmarkMap
        manager.currentMapFlow.collect(ViewUpdater(7, fragment))
    }
}
