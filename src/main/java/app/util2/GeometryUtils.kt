/*
 * Provides plane geometry helpers for Point2D and PointF: angles, distances, clamping, offsets and
 * scaling. It also converts between the two point types and renders a PictureDrawable to a Bitmap.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.PictureDrawable
import app.geometry.Point2D
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Returns the angle at b between the rays to a and c, in degrees from 0 to 180, because abs(det)
 * keeps atan2 non-negative. For example, with a=(1,0), b=(0,0) and c=(0,1), dot is 0 and det is 1,
 * giving 90.
 */
fun angleAt(a: Point2D, b: Point2D, c: Point2D): Double {
    val ux = a.x - b.x
    val uy = a.y - b.y
    val vx = c.x - b.x
    val vy = c.y - b.y
    val dot = ux * vx + uy * vy
    val det = ux * vy - uy * vx
    return Math.toDegrees(atan2(abs(det), dot))
}

fun distance(a: Point2D, b: Point2D): Double {
    return hypot(a.x - b.x, a.y - b.y)
}

fun PointF.distance(other: PointF): Float {
    return sqrt(
        (x - other.x).toDouble().pow(2).toFloat() +
            (y - other.y).toDouble().pow(2).toFloat()
    )
}

/**
 * Mutates the receiver in place, and maxPos wins on any axis where minPos is larger, because min
 * is applied last.
 */
fun PointF.clampToRange(minPos: PointF, maxPos: PointF) {
    x = min(max(x, minPos.x), maxPos.x)
    y = min(max(y, minPos.y), maxPos.y)
}

// Returns a new, offset point; the receiver stays unchanged.
fun PointF.offsetBy(dx: Int, dy: Int) = PointF(x + dx, y + dy)

/**
 * Scales both coordinates of the point by the receiver.
 */
operator fun Float.times(point: PointF): PointF = PointF(point.x * this, this * point.y)

/**
 * Draws at the intrinsic size and then restores the original bounds; createBitmap throws if either
 * intrinsic dimension is not positive.
 */
fun PictureDrawable.toBitmap(): Bitmap {
    val w = intrinsicWidth
    val h = intrinsicHeight

    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom

    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    setBounds(0, 0, w, h)
    draw(Canvas(bmp))
    setBounds(left, top, right, bottom)
    return bmp
}

fun PointF.toVec2() = Point2D(x.toDouble(), y.toDouble())
fun Point2D.toPointF() = PointF(x.toFloat(), (y.toFloat() ))
