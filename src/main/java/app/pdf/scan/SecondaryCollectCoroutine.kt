package app.pdf.scan

internal class SecondaryCollectCoroutine(private val owner: PdfRepository) {
    suspend fun invokeSuspend() {
        val settingsStore = owner.settingsStore
        // Suspends while the settings flow stays active, passing each list to settingsFiles.
        settingsStore.pdfFilesFlow().collect(FlowForwarder(owner.settingsFiles, 1))
    }
}
