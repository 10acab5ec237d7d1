/*
 * Publishes the store's current PDF files and their grouping by folder once. It then starts four
 * collectors that keep the owner's flows in step with its stores.
 */
package app.pdf.scan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FolderSyncCoroutine(private val owner: PdfRepository) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val store = owner.pdfFilesStore
        val files = store.pdfFiles()
        val sorted = files

        owner.pdfFiles.emit(sorted)

        owner.errorPublic.emit(
            owner.groupByFolder(sorted)
        )

        // Each collector gets its own launch because collect suspends while its flow stays active.
        scope.launch { FolderLaunchCoroutine(owner).invokeSuspend(this) }
        scope.launch { PrimaryCollectCoroutine(owner).invokeSuspend() }

        scope.launch {
            SecondaryCollectCoroutine(owner).invokeSuspend()
        }

        scope.launch {
            TertiaryCollectCoroutine(owner).invokeSuspend()
        }
    }
}
