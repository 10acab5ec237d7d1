package app.util2

/** When the last app-open ad was dismissed (ms since the epoch; 0 before any). */
object AppOpenAdState {
    @JvmField
    var lastDismissedAt = 0L
}
