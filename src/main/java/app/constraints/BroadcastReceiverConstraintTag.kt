/*
 * Holds one logging tag, built with WorkManager's Logger.tagWithPrefix, for this tracker.
 */
package app.constraints

import androidx.work.Logger

object BrdcstRcvrCnstrntTrckr {
    val tag = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
