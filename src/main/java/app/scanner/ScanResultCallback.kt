package app.scanner

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.util2.Toasts
import com.easy.apps.pdfreader.R
import d.a_2
import d.b_2
import g.k_2
import hd.c_2
import j9.d_2
import kotlinx.coroutines.launch
import app.preferences.DocumentScanLauncher
import app.data.PdfFile

class ScanResultCallback(private val host: DocumentScanLauncher) :
    b_2<a_2>, d_2 {

    override fun c(result: a_2) {
        // Only RESULT_OK is handled; a cancelled scan or a missing scanning-result extra does
        // nothing.
        if (result.b == Activity.RESULT_OK) {
            val scanResult: c_2? =
                result.c?.getParcelableExtra("extra_scanning_result")

            scanResult?.let { docResult ->
                val images = arrayListOf<PdfFile>()

                (host.activity as k_2).lifecycleScope.launch {
                    ScanUriCollector(docResult, host, images).collect()
                }
            }
        }
    }

    /**
     * Every failure gives the same toast.
     */
    override fun k(e: Exception) {
        Toasts.makeToast(
            host.activity as k_2,
            R.string.msg_google_scanner_not_available
        ).show()
    }
}
