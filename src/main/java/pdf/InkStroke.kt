package pdf

import android.graphics.Path
import android.graphics.PointF

/** One ink stroke: its colour, width in px, the points drawn and the path through them. */
class InkStroke(val color: Int, val width: Float) {
    val points = ArrayList<PointF>()
    val path = Path()
}
