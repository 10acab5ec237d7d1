package app.foreground

import b3.z_2

object ForegroundTag {
    /**
     * Built once, when ForegroundTag is first accessed.
     */
    val tag: String = z_2.g("WorkForegroundRunnable")
}
