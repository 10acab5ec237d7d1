/*
 * Holds one logging tag, built with WorkManager's Logger.tagWithPrefix, for this tracker.
 */
package app.constraints

import androidx.work.Logger

object StorageNotLowTag {
    val tag = Logger.tagWithPrefix("StorageNotLowTracker")
}
