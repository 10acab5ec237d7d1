package app.pdf.scan

internal class SecondaryCollectCoroutine(private val owner: PdfRepository) {
    suspend fun invokeSuspend() {
        val settingsStore = owner.settingsStore
        // Suspends while the settings flow stays active, passing each list to loading.
        settingsStore.pdfFilesFlow().collect(FlowForwarder(owner.loading, 1))
    }
}
