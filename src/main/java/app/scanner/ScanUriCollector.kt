/*
 * Turns each scanned page's image URI into an absolute file path and appends a PdfFile for it to
 * the shared list. It then emits the whole list on the launcher's result flow.
 */
package app.scanner

import app.data.PdfFile
import androidx.core.net.toFile
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import kotlinx.coroutines.flow.MutableSharedFlow
import app.preferences.DocumentScanLauncher

class ScanUriCollector(
    private val scanResult: GmsDocumentScanningResult,
    private val holder: DocumentScanLauncher,
    private val imagePaths: ArrayList<PdfFile>
) {
    suspend fun collect() {
        scanResult.pages.orEmpty().forEach { scannedImageResult ->
            val imagePath =
                scannedImageResult.imageUri.toFile().absolutePath
            imagePaths.add(PdfFile(imagePath))
        }

        val flow = holder.resultFlow as MutableSharedFlow<ArrayList<PdfFile>>
        flow.emit(imagePaths)
    }
}
