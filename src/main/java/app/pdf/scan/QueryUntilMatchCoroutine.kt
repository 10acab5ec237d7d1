/*
 * Updates the entry for a path across the repository's stores when invoked. The pdf files store is
 * updated without a check, while the settings, folder and bookmark stores are updated only when a
 * lookup by path finds a record.
 */
package app.pdf.scan

class QueryUntilMatchCoroutine(
    private val store: PdfRepository,
    private val path: String,
    private val name: String,
) {
    suspend operator fun invoke() {
        val path = path
        val name = name
        store.pdfFilesStore.updateEntry(path, name)
        val settings = store.settingsStore.findByPath(path)
        if (settings != null) {
            store.settingsStore.updateEntry(path, name)
        }
        val folder = store.folderStore.findByPath(path)
        if (folder != null) {
            store.folderStore.updateEntry(path, name)
        }
        val bookmarks = store.bookmarkStore.findByPath(path)
        if (bookmarks != null) {
            store.bookmarkStore.updateEntry(path, name)
        }
    }
}
