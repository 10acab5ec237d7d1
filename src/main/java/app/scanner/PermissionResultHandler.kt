package app.scanner

import android.os.Build
import android.os.Environment
import app.cache.DiskCacheWrapper
import d.a_2
import d.b_2

internal class PermissionResultHandler(
    private val callbackHolder: DiskCacheWrapper,
    private val kind: Int
) : b_2<Any?> {
    override fun c(it: Any?) {
        when (kind) {
            0 -> {
                it as a_2
                // Only API 30 and later can report all-files access; on older releases this is
                // always false.
                val granted =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
                (callbackHolder.directory as Function2<Boolean, Boolean, Unit>).invoke(
                    granted,
                    false
                )
            }
            else -> {
                val perms = it as Map<*, *>
                val now = System.currentTimeMillis()
                // Example: if accumulatedDuration is 1000 and the result arrives at 1200, elapsed
                // is 200, under 300, so wasDenied is true.
                val elapsed: Long = now - callbackHolder.accumulatedDuration
                val wasDenied: Boolean = elapsed < 300L
                // An empty result map counts as granted, because all() is true on no entries.
                val granted: Boolean = perms.values.all { value -> value as Boolean }
                val onResult = (callbackHolder.directory as Function2<Boolean, Boolean, Unit>)
                onResult.invoke(granted, wasDenied)
            }
        }
    }
}
