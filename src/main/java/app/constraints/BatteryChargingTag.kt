/*
 * Holds one logging tag, built with WorkManager's Logger.tagWithPrefix, for this tracker.
 */
package app.constraints

import androidx.work.Logger

object BatteryChrgTracker {
    val tag = Logger.tagWithPrefix("BatteryChrgTracker")
}
