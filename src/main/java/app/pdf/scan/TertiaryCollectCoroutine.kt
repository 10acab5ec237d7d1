/*
 * Forwards every list from the folder store's flow into owner.selection, suspending while that
 * flow stays active.
 */
package app.pdf.scan

internal class TertiaryCollectCoroutine(private val owner: PdfRepository) {
    suspend fun invokeSuspend() {
        val folderStore = owner.folderStore
        folderStore.pdfFilesFlow().collect(FlowForwarder(owner.selection, 2))
    }
}
