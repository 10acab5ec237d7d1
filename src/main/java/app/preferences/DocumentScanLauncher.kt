package app.preferences

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.data.PdfFile
import app.pdf.actions.ActionHandler
import app.scanner.ScanResultCallback
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Starts the ML Kit document scanner for [activity]; the scanned page images come out of
 * [resultFlow]. Built while the activity is created, since it registers for results.
 */
class DocumentScanLauncher(val activity: Activity) {
    val resultFlow = MutableSharedFlow<ArrayList<PdfFile>>()

    val scannerLauncher = (activity as ComponentActivity).registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), ScanResultCallback(this)
    )

    fun launch() {
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(true)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .build()
        // ActionHandler kind 16 launches the scanner's IntentSender; a failure shows a toast.
        GmsDocumentScanning.getClient(options).getStartScanIntent(activity)
            .addOnSuccessListener { ActionHandler(16, this).invoke(it) }
            .addOnFailureListener(ScanResultCallback(this))
    }
}
