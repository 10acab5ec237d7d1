/*
 * Forwards every list from the bookmark store's flow into owner.folders, suspending while that
 * flow stays active.
 */
package app.pdf.scan

internal class PrimaryCollectCoroutine(private val owner: PdfRepository) {
    suspend fun invokeSuspend() {
        val bookmarkStore = owner.bookmarkStore
        bookmarkStore.pdfFilesFlow().collect(FlowForwarder(owner.folders, 0))
    }
}
