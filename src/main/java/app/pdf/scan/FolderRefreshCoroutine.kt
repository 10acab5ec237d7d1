/*
 * Refreshes the owner's folder store, whose flow TertiaryCollectCoroutine forwards into selection.
 */
package app.pdf.scan

internal class FolderRefreshCoroutine(private val owner: PdfRepository) {
    suspend fun invokeSuspend() {
        val folderStore = owner.folderStore
        folderStore.refresh()
    }
}
