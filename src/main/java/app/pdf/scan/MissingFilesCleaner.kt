/*
 * Deletes stored records whose file no longer exists on disk, through the repository singleton,
 * and broadcasts "notify_all" only when the stored list is empty.
 */
package app.pdf.scan

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util2.AppContext

suspend fun cleanMissingFiles(scanner: FileScanner) {
    val documents = scanner.repository.pdfFiles()

    for (document in documents) {
        if (!document.file.exists()) {
            // When no PdfRepository has been constructed yet, the safe call skips the removal and
            // the record stays.
            PdfRepository.instance?.removeByPath(document.path)
        }
    }

    if (documents.isEmpty()) {
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(Intent("notify_all"))
    }
}
