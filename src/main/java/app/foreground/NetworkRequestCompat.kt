package app.foreground

import work.WorkLogger

/**
 * Because this is a data class, equality and hashCode depend only on the wrapped value.
 */
internal data class NetworkRequestCompat(
    @JvmField
    internal val wrapped: Any?,
) {
    internal companion object {
        /**
         * Built once, with the prefix that WorkLogger adds to its tags.
         */
        @JvmField
        val TAG: String = WorkLogger.tagWithPrefix("NetworkRequestCompat")
    }
}
