package bookmark.serial

import app.prefs.TypedPreferenceStore

/** Stores [bookmark] in its file's list in place of the bookmark on the same page (a rename). */
class SaveBookmarkCoroutine(private val store: TypedPreferenceStore, private val bookmark: CustomBookmark) {
    fun run() {
        val bookmarks: List<CustomBookmark> = store.read(bookmark.path) ?: emptyList()
        store.write(bookmarks.map { if (it.page == bookmark.page) bookmark else it }, bookmark.path)
    }
}
