package app.serialization

import android.util.Size
import app.geometry.Point2D

data class Line(@JvmField val start: Point2D, @JvmField val end: Point2D, @JvmField val size: Size) {

    // Coefficients of the line equation deltaY * x + negDeltaX * y = constant
    @JvmField val deltaY: Double = end.y-start.y
    @JvmField val negDeltaX: Double = start.x-end.x
    /**
     * Example: start (1,1), end (3,2) gives deltaY 1, negDeltaX -2, constant -1. The end also
     * satisfies 1*3 + -2*2 = -1.
     */
    @JvmField val constant: Double = deltaY*start.x+negDeltaX*start.y
}
