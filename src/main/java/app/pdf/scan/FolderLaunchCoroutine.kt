package app.pdf.scan

import app.datastore.ViewUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

internal class FolderLaunchCoroutine(private val owner: PdfRepository) {
    /**
     * collect on a SharedFlow never completes, so this suspends until the scope is cancelled. With
     * a replay of 0, only updates made after subscribing are seen.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Shares the store's updates eagerly; each change is published and regrouped by folder
        val shared = owner.pdfFilesStore.pdfFilesFlow().shareIn(scope, SharingStarted.Eagerly, 0)
        shared.collect(ViewUpdater(1, owner))
    }
}
