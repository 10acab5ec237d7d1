/*
 * Opens the Uri's PDF with the given password and delivers a Uri to the callback on the main
 * thread. A non-blank password yields a decrypted copy in the cache; otherwise the original Uri
 * passes through.
 */
package app.pdf.open

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.pdf.PdfStorage
import app.preferences.KeyGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class PdfImporter(private val context: FragmentActivity, private val uri: Uri, private val password: String,
                  private val callback: (Uri) -> Unit, private val launcher: KeyGenerator) {

    suspend fun run() {
        // Any failure while opening or saving falls back to asking for the password
        try {
            // Named from the current millisecond clock so successive imports normally get separate
            // cache files.
            val output = File(context.cacheDir, "${System.currentTimeMillis()}.pdf")
            // A null stream ends quietly: no callback and no unlock dialog.
            val stream = context.contentResolver.openInputStream(uri) ?: return
            stream.use { input ->
                val pdf = PdfStorage.openEncrypted(input, password)
                if (password.isNotBlank()) {
                    // Save writes the copy with encryption removed.
                    pdf.isAllSecurityToBeRemoved = true
                    try { pdf.save(output) } finally { pdf.close() }
                    withContext(Dispatchers.Main) { FileUriCallback(callback, output).run() }
                } else {
                    pdf.close()
                    withContext(Dispatchers.Main) { UriCallback(callback, uri).run() }
                }
            }
        } catch (ex: Exception) {
            showUnlock()
        }
    }

    private suspend fun showUnlock() = withContext(Dispatchers.Main) { UnlockDialogLauncher(uri, context, launcher, callback).run() }
}
