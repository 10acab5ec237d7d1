/*
 * Shows an unlock fragment for the Uri, then routes its "unlock_pdf_for_action" result on the
 * launcher's activity to an UnlockResultListener holding the launcher, Uri and callback.
 */
package app.pdf.open

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.preferences.KeyGenerator
import app.unlock.UnlockResultListener
import app.util2.ColorUtils

class UnlockDialogLauncher(private val uri: Uri, private val activity: FragmentActivity,
                           private val launcher: KeyGenerator, private val callback: (Uri) -> Unit) {
    fun run() {
        val fragment = ColorUtils.newUriArgumentsFragment("unlock_pdf_for_action", uri)
        fragment.show(activity.supportFragmentManager, "unlock_password")
        // The result listener is registered on the launcher's own activity
        val host = launcher.activity as FragmentActivity
        host.supportFragmentManager.run {
            // Clears any pending result first so a leftover result for this key isn't handed to
            // the new listener.
            clearFragmentResult("unlock_pdf_for_action")
            setFragmentResultListener("unlock_pdf_for_action", host, UnlockResultListener(launcher, uri, callback))
        }
    }
}
