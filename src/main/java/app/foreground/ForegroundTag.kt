/*
 * Holds one log tag, built with WorkManager's Logger prefix helper.
 */
package app.foreground

import androidx.work.Logger

object ForegroundTag {
    val tag: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
