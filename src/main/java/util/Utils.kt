/*
 * Small app-wide helpers: event logging through the cache utilities, bundle and colour shortcuts,
 * a check of the read-storage permission, and a way to show the password-removal dialog that waits
 * until the activity is resumed.
 */
package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.util2.AppCacheUtils
import app.util2.getColorStateList
import app.dialogs.PasswordDialogObserver
import app.dialogs.RemovePasswordDialog

object Utils {
    @JvmStatic
    fun logEvent(name: String) = AppCacheUtils.logEvent(name)
}

fun Bundle.putFlag(key: String, value: Boolean) = putBoolean(key, value)

fun colorStateList(context: Context, resId: Int): ColorStateList = resId.getColorStateList(context)

/** The storage permission alone (all-files access on API 30+ is checked apart). */
fun hasStoragePermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

/** Opens RemovePasswordDialog for the file, at once when the activity is resumed, else on its next resume. */
fun showRemovePasswordDialog(path: String?, password: String?, activity: FragmentActivity) {
    val lifecycle = activity.lifecycle
    // Only a resumed activity shows the dialog at once; any other state hands the path and
    // password to an observer on the activity's lifecycle.
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        val dialog = RemovePasswordDialog()
        // The dialog reads the file and its password from these two keys, and a null value is
        // stored as null.
        dialog.arguments = bundleOf("path" to path, "password" to password)
        dialog.show(activity.supportFragmentManager, "remove_pass")
    } else {
        lifecycle.addObserver(PasswordDialogObserver(Lifecycle.State.RESUMED, lifecycle, path, password, activity))
    }
}
