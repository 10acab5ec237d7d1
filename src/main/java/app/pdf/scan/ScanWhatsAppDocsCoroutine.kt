package app.pdf.scan

import java.io.File
import kotlinx.coroutines.launch
import storage.StoragePaths

class ScanWhatsAppDocsCoroutine(
    private val scanner: FileScanner,
) {
    suspend operator fun invoke() {
        // Observers see scanning as true for the whole pass and false once the folders are done.
        scanner.scanning.emit(true)
        val root = File(scanner.rootPath)
        scanner.scanFolder(root)
        try {
            val scanFolder = StoragePaths.defaultScanPath(scanner.context)
            scanner.scanFolder(File(scanFolder))
        } catch (e: Exception) {
            // a folder that cannot be resolved or read is skipped
        }
        try {
            // Trailing separators are trimmed so "/sdcard/" becomes "/sdcard" before the fixed
            // subpath is joined.
            val storageRoot = StoragePaths.externalStoragePath().trimEnd(File.separatorChar)
            scanner.scanFolder(File("$storageRoot/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents"))
        } catch (e: Exception) {
            // a folder that cannot be resolved or read is skipped
        }
        scanner.scanning.emit(false)
        // The cleaner runs in scanner.scope, so this call returns without waiting for it.
        scanner.scope.launch { cleanMissingFiles(scanner) }
    }
}
