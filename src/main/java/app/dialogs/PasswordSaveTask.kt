package app.dialogs

import app.prefs.GlideFileKeyStore
import androidx.core.os.bundleOf
import app.prefs.PrefsHolder
import app.util2.AppContext
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.easy.apps.pdfreader.App

/**
 * Runs after the new password has been written to the file:
 * - Updates the Glide key of the file
 * - Removes the preference entry stored for the file
 * - Hands the new password back as fragment result and broadcasts a refresh
 */
class PasswordSaveTask(
    private val dialog: ChangePasswordDialog,
    private val newPassword: String
) {
    /**
     * Executes the cleanup and notifies listeners.
     */
    fun run() {
        // Update the Glide key of this file
        val glideKeys = (AppContext.context() as App).appSettings
        // A fresh random key makes Glide treat the rewritten file as a new image source, so
        // thumbnails cached under the old key are not reused.
        GlideFileKeyStore.putRandomKey(glideKeys, dialog.filePath)

        // Remove the preference entry stored for this file
        val filePrefs = PrefsHolder.instance.prefStore()
        val editor = filePrefs.sharedPreferences.edit()
        editor.remove(dialog.filePath)
        editor.apply()
        filePrefs.refreshMapFlow()

        // Result carrying the new password
        val result = bundleOf("password" to newPassword)

        // Notify listeners inside the app
        dialog.parentFragmentManager.setFragmentResult("set_password", result)
        // The fragment result only reaches the parent fragment manager, so the broadcast is what
        // tells other screens to refresh.
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(Intent("notify_all"))

        // Close the dialog
        dialog.dismiss()
    }
}
