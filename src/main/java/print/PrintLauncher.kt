/*
 * Passes the uri and password to KeyGenerator.open, then prints the uri its callback supplies
 * through PdfPrintAdapter.
 */
package print

import android.content.Context
import android.net.Uri
import android.print.PrintManager
import androidx.fragment.app.FragmentActivity
import app.preferences.KeyGenerator

class PrintLauncher(private val activity: FragmentActivity) {

    private val passwordPrinter = KeyGenerator(activity)

    private var onEnd: () -> Unit = {}

    fun print(uri: Uri, password: String = "", end: () -> Unit = {}) {
        this.onEnd = end
        passwordPrinter.open(uri, password) { print(it) }
    }

    private fun print(uri: Uri) {

        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print("Imprimir documento", PdfPrintAdapter(activity, uri) { onEnd() }, null)
        // onEnd runs as soon as the job is handed over, and runs again from the adapter's
        // onFinish.
        onEnd()
    }
}
