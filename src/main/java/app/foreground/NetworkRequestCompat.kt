/*
 * Holds one untyped wrapped value, plus a WorkManager log tag for this class.
 */
package app.foreground

import androidx.work.Logger

internal data class NetworkRequestCompat(
    @JvmField
    internal val wrapped: Any?,
) {
    internal companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
