/*
 * Mutable shared counters, plus an extension that copies a PointF's coordinates.
 */
package app.util2

import android.graphics.PointF

object PointFUtils {
    var frameCount: Int = 0
    var tickCount: Long = 0

    fun PointF.copyPoint(): PointF = PointF(x, y)
}
