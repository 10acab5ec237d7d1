package app.pdf.scan

import app.data.PdfFile

internal class ItemFetchCoroutine(
    private val owner: PdfRepository,
    private val item: PdfFile
) {
    suspend fun invokeSuspend() {
        // bookmarkStore is the store whose flow PrimaryCollectCoroutine copies into owner.folders.
        owner.bookmarkStore.savePdfFile(item)
    }
}
