package app.util2

import android.graphics.Path
import android.graphics.RectF

/** Replaces the path with [rect], rounding only its top and/or bottom corners by rx, ry. */
fun Path.addRoundRect(rect: RectF, rx: Float, ry: Float, roundTop: Boolean, roundBottom: Boolean) {
    val t = if (roundTop) floatArrayOf(rx, ry, rx, ry) else FloatArray(4)
    val b = if (roundBottom) floatArrayOf(rx, ry, rx, ry) else FloatArray(4)
    reset()
    addRoundRect(rect, t + b, Path.Direction.CW)
}
