/*
 * Inserts one entry for the given path and name into each of the repository's four stores, in a
 * fixed order, when invoked.
 */
package app.pdf.scan

class QueryAllSourcesCoroutine(
    private val store: PdfRepository,
    private val path: String,
    private val name: String,
) {
    suspend operator fun invoke() {
        val path = path
        val name = name
        store.pdfFilesStore.insertEntry(path, name)
        store.settingsStore.insertEntry(path, name)
        store.folderStore.insertEntry(path, name)
        store.bookmarkStore.insertEntry(path, name)
    }
}
