/*
 * Passes the password from the unlock dialog's result, with the stored uri and callback, to the
 * launcher's open.
 */
package app.unlock

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.preferences.KeyGenerator

/** Retries opening [uri] with the password the unlock dialog returns. */
class UnlockResultListener(private val launcher: KeyGenerator, private val uri: Uri, private val callback: (Uri) -> Unit) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A result with no password string is ignored, so nothing is opened.
        val password = result.getString("password") ?: return
        launcher.open(uri, password, callback)
    }
}
