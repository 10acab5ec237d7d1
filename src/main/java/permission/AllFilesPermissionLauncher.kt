package permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.scanner.PermissionResultHandler

/**
 * Asks for storage access: from API 30 all-files access on the system settings page, before that
 * the storage permissions. Built while the activity is created, since it registers for results.
 */
class AllFilesPermissionLauncher(val activity: Activity) {
    /** Gets (granted, answered within 300 ms, i.e. denied for good without asking). */
    @JvmField
    var callback: ((Boolean, Boolean) -> Unit)? = null

    @JvmField
    var requestTime = 0L

    private val settingsLauncher = (activity as ComponentActivity).registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { PermissionResultHandler(this, 0).onActivityResult(it) }

    private val permissionsLauncher = (activity as ComponentActivity).registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { PermissionResultHandler(this, 1).onActivityResult(it) }

    fun checkAndRequestAllFilesPermission(callback: (Boolean, Boolean) -> Unit) {
        this.callback = callback
        requestTime = System.currentTimeMillis()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                callback(true, false)
            } else {
                settingsLauncher.launch(
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
                )
            }
        } else {
            permissionsLauncher.launch(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }
}
