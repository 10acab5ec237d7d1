/*
 * Holds one logging tag, built with WorkManager's Logger.tagWithPrefix, for this tracker.
 */
package app.constraints

import androidx.work.Logger

object BatteryNotLowTag {
    val tag = Logger.tagWithPrefix("BatteryNotLowTracker")
}
