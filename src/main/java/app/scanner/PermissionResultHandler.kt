/*
 * Passes the outcome of a permission request to the launcher's callback as a granted flag plus a
 * second flag. Kind 0 handles the return from the all-files-access settings screen, and any other
 * kind handles a runtime permission result map.
 */
package app.scanner

import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import permission.AllFilesPermissionLauncher

internal class PermissionResultHandler(
    private val callbackHolder: AllFilesPermissionLauncher,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(it: Any?) {
        when (kind) {
            0 -> {
                it as ActivityResult
                // The activity result itself is not read; access counts as granted only on Android
                // R or later when the app is external storage manager.
                val granted =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
                // callback!! throws if no callback has been set.
                callbackHolder.callback!!.invoke(
                    granted,
                    false
                )
            }
            else -> {
                val perms = it as Map<*, *>
                val now = System.currentTimeMillis()
                // Example: if requestTime is 1000 and the result arrives at 1200, elapsed
                // is 200, under 300, so wasDenied is true.
                val elapsed: Long = now - callbackHolder.requestTime
                val wasDenied: Boolean = elapsed < 300L
                // An empty map counts as granted, because all over no values is true; a
                // non-Boolean value throws.
                val granted: Boolean = perms.values.all { value -> value as Boolean }
                val onResult = callbackHolder.callback!!
                onResult.invoke(granted, wasDenied)
            }
        }
    }
}
