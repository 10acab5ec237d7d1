package app.scanner

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.util2.ToastUtils
import com.easy.apps.pdfreader.R
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import kotlinx.coroutines.launch
import app.preferences.DocumentScanLauncher
import app.data.PdfFile

/**
 * Handles the document scanner's activity result and its launch failure. On success it reads the
 * scanning result from the intent extra. It then launches a coroutine in the host activity's
 * lifecycle scope, which turns the scanned pages into files and emits them. If the scanner cannot
 * be started, onFailure shows a not-available toast.
 */
class ScanResultCallback(private val host: DocumentScanLauncher) :
    ActivityResultCallback<ActivityResult>, OnFailureListener {

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled results, and results without the scanning extra, are dropped without any
        // message.
        if (result.resultCode == Activity.RESULT_OK) {
            val scanResult: GmsDocumentScanningResult? =
                result.data?.getParcelableExtra("extra_scanning_result")

            scanResult?.let { docResult ->
                val images = arrayListOf<PdfFile>()

                (host.activity as ComponentActivity).lifecycleScope.launch {
                    // The cast assumes host.activity is a ComponentActivity, and the coroutine is
                    // cancelled when that activity is destroyed.
                    ScanUriCollector(docResult, host, images).collect()
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        ToastUtils.makeToast(
            host.activity,
            R.string.msg_google_scanner_not_available
        ).show()
    }
}
