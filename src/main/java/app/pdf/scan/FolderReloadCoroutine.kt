package app.pdf.scan

internal class FolderReloadCoroutine(private val owner: PdfRepository) {
    suspend fun invokeSuspend() {
        val store = owner.settingsStore
        // settingsStore is the source of owner.loading.
        store.refresh()
    }
}
