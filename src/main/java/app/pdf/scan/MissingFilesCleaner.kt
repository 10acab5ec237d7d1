package app.pdf.scan

import app.util2.LocalBroadcastUtils

suspend fun cleanMissingFiles(scanner: FileScanner) {
    val documents = scanner.repository.pdfFiles()

    for (document in documents) {
        if (!document.file.exists()) {
            PdfRepository.instance?.removeByPath(document.path)
        }
    }

    // The list was read before any removal, so this fires only when the index was already empty.
    if (documents.isEmpty()) {
        LocalBroadcastUtils.broadcastAction("notify_all")
    }
}
