/*
 * Toggles a file's presence in the settings store when invoked. It inserts the PdfFile if no
 * record exists for its path and deletes that record otherwise.
 */
package app.pdf.scan

import app.data.PdfFile

class UpsertPdfFileCoroutine(
    private val store: PdfRepository,
    private val pdfFile: PdfFile,
) {
    suspend operator fun invoke() {
        val pdfFile = pdfFile
        val filesStore = store.settingsStore.findByPath(pdfFile.path)

        if (filesStore == null) {
            store.settingsStore.insert(pdfFile)
        } else {
            store.settingsStore.deleteByPath(pdfFile.path)
        }
    }
}
