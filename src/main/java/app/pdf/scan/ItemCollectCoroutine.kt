package app.pdf.scan

import app.data.PdfFile

internal class ItemCollectCoroutine(
    private val owner: PdfRepository,
    private val item: PdfFile
) {
    suspend fun invokeSuspend() {
        // folderStore is the store whose flow TertiaryCollectCoroutine copies into selection.
        owner.folderStore.savePdfFile(item)
    }
}
