/*
 * Refreshes the owner's bookmark store, whose flow PrimaryCollectCoroutine forwards into folders.
 */
package app.pdf.scan

internal class FolderPrefetchCoroutine(private val owner: PdfRepository) {
    suspend fun invokeSuspend() {
        val bookmarkStore = owner.bookmarkStore
        bookmarkStore.refresh()
    }
}
