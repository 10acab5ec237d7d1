package app.scanner

import app.data.PdfFile
import hd.c_2
import kotlinx.coroutines.flow.MutableSharedFlow
import app.preferences.DocumentScanLauncher

class ScanUriCollector(
    private val scanResult: c_2,
    private val holder: DocumentScanLauncher,
    private val imagePaths: ArrayList<PdfFile>
) {
    suspend fun collect() {
        // A null page list gives an empty list, which is still emitted.
        scanResult.b.orEmpty().forEach { scannedImageResult ->
            val imagePath =
                com.bumptech.glide.d_2.a(scannedImageResult.b).absolutePath
            imagePaths.add(PdfFile(imagePath))
        }

        val flow = holder.resultFlow as MutableSharedFlow<ArrayList<PdfFile>>
        flow.emit(imagePaths)
    }
}
