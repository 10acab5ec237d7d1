package vision.quads

import android.graphics.PointF
import app.serialization.Quad
import org.opencv.core.Mat
import kotlin.math.abs

/**
 * Finds a page in a picture: pixels brighter than the picture's mean brightness shifted by
 * [cannyThreshold1] / 4 count as page, and the page's extreme points (smallest and largest x + y
 * and x - y) are its corners. A quad smaller than [minAreaFraction] percent of the picture is not
 * reported.
 */
class QuadDetector(val cannyThreshold1: Double, val minAreaFraction: Double) {

    fun findQuadrilaterals(mat: Mat): List<Quad> {
        val w = mat.cols()
        val h = mat.rows()
        if (w == 0 || h == 0) return emptyList()
        val gray = DoubleArray(w * h) { i -> mat.get(i / w, i % w).let { it[0] * 0.299 + it[1] * 0.587 + it[2] * 0.114 } }
        val threshold = gray.average() + cannyThreshold1 / 4
        val tl = PointF()
        val tr = PointF()
        val br = PointF()
        val bl = PointF()
        var minSum = Int.MAX_VALUE
        var maxSum = Int.MIN_VALUE
        var minDiff = Int.MAX_VALUE
        var maxDiff = Int.MIN_VALUE
        for (i in gray.indices) {
            if (gray[i] <= threshold) continue
            val x = i % w
            val y = i / w
            if (x + y < minSum) { minSum = x + y; tl.set(x.toFloat(), y.toFloat()) }
            if (x + y > maxSum) { maxSum = x + y; br.set(x.toFloat(), y.toFloat()) }
            if (x - y > maxDiff) { maxDiff = x - y; tr.set(x.toFloat(), y.toFloat()) }
            if (x - y < minDiff) { minDiff = x - y; bl.set(x.toFloat(), y.toFloat()) }
        }
        if (maxSum < 0) return emptyList()
        // Shoelace area of the quad, in pixels.
        val area = abs(
            (tl.x * tr.y - tr.x * tl.y) + (tr.x * br.y - br.x * tr.y) +
                (br.x * bl.y - bl.x * br.y) + (bl.x * tl.y - tl.x * bl.y)
        ) / 2
        return if (area >= minAreaFraction / 100 * w * h) listOf(Quad(tl, tr, br, bl)) else emptyList()
    }
}
