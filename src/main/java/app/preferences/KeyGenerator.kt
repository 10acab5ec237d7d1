package app.preferences

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.pdf.open.PdfImporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens a PDF for an action: with a password it hands on a decrypted copy; a wrong or missing
 * password asks for it and tries again. [password] is the last one tried.
 */
class KeyGenerator(val activity: FragmentActivity) {
    var password: String? = null

    fun open(uri: Uri, password: String, callback: (Uri) -> Unit) {
        this.password = password
        activity.lifecycleScope.launch(Dispatchers.IO) { PdfImporter(activity, uri, password, callback, this@KeyGenerator).run() }
    }

    fun verifyPassword(uri: Uri, password: String, callback: (Uri) -> Unit) = open(uri, password, callback)
}
