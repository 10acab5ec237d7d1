/*
 * Adds a bookmark for the fragment's current page to the store. If that page is already
 * bookmarked, it shows a toast on the main dispatcher instead and leaves the list unchanged.
 */
package app.bookmarks

import bookmark.serial.CustomBookmark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ToggleBookmarkCoroutine(private val fragment: BookmarksFragment) {
    suspend fun run() {
        val manager = fragment.prefBookmarkMap
        val path = fragment.path
        val page = fragment.page

        // A path with no stored entry reads as an empty list, so the first bookmark writes a list
        // of one.
        val bookmarks: List<CustomBookmark> = manager.read(path) ?: emptyList()
        val alreadyExists = bookmarks.any { it.page == page }

        if (alreadyExists) {
            withContext(Dispatchers.Main, ShowBookmarkToastCoroutine(fragment, null) as suspend CoroutineScope.() -> Any?)
        } else {
            val updated = bookmarks.toMutableList()
            // New bookmarks get an empty name.
            updated.add(CustomBookmark(path = path, page = page, name = ""))
            manager.write(updated, path)
        }
    }
}
