package app.config

/**
 * The app's Remote Config values by key (ad caps and app-open switches). No Remote Config service
 * is reached from this build, so every key reads its in-app default: 0 or false, which keeps the
 * capped ads off.
 */
object RemoteConfig {
    fun getLong(key: String): Long = 0L

    fun getInt(key: String): Int = 0

    fun getBoolean(key: String): Boolean = false
}
