package util

/** Process-wide state of the running app. */
object AppState {
    /** Speed-up of UI waits for tests; 0 (set by the splash) means none. */
    @JvmStatic
    var uiTestSpeedUp = 0
}
