package app.pdf.scan

import app.data.PdfFile

internal class ItemCollectCoroutine(
    private val owner: PdfRepository,
    private val item: PdfFile
) {
    suspend fun invokeSuspend() {
        // bookmarkStore (created files) is the store whose flow PrimaryCollectCoroutine copies into
        // owner.folders.
        owner.bookmarkStore.insert(item)
    }
}
