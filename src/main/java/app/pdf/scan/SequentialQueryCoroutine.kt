/*
 * Deletes the records for one path from the settings, pdf files, folder and bookmark stores, one
 * after another, when invoked.
 */
package app.pdf.scan

class SequentialQueryCoroutine(
    private val store: PdfRepository,
    private val path: String,
) {
    suspend operator fun invoke() {
        val path = path
        store.settingsStore.deleteByPath(path)
        store.pdfFilesStore.deleteByPath(path)
        store.folderStore.deleteByPath(path)
        store.bookmarkStore.deleteByPath(path)
    }
}
