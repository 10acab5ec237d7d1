package app.pdf.scan

import app.data.PdfFile

internal class ItemFetchCoroutine(
    private val owner: PdfRepository,
    private val item: PdfFile
) {
    suspend fun invokeSuspend() {
        // folderStore (history) is the store whose flow TertiaryCollectCoroutine copies into selection.
        owner.folderStore.insert(item)
    }
}
