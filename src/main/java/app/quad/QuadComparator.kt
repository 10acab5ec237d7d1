/*
 * Orders candidate quads best-first within an area of a given size. Each quad's shape score from
 * quadScore is scaled down by how far its centroid lies from the area's center, using
 * centerDistance. compare then reverses the natural order of those products.
 */
package app.quad

import android.graphics.PointF
import android.util.Size

import app.geometry.Point2D
import app.serialization.Quad

import kotlin.math.abs
import kotlin.math.sqrt

class QuadComparator(private val areaSize: Size) : Comparator<Quad> {
    private val center = Point2D(areaSize.getWidth() / 2.0, areaSize.getHeight() / 2.0)


    override fun compare(q1: Quad, q2: Quad): Int {
        val score1 = quadScore(q1) * (1.0 - centerDistance(q1))
        val score2 = quadScore(q2) * (1.0 - centerDistance(q2))

        // The operands are swapped so that higher scores sort earlier. For example, scores 10 and
        // 4 give 4.compareTo(10) = -1, which places q1 first.
        return score2.compareTo(score1)
    }

    private fun quadScore(quad: Quad): Double {
        val xs = listOf(quad.topLeft.x, quad.topRight.x, quad.bottomRight.x, quad.bottomLeft.x)
        val ys = listOf(quad.topLeft.y, quad.topRight.y, quad.bottomRight.y, quad.bottomLeft.y)

        // Use the shoelace formula for polygon area.
        var area2 = 0f // will accumulate 2*area (signed)
        for (i in 0 until 4) {
            val j = (i + 1) % 4
            area2 += (xs[i] * ys[j] - xs[j] * ys[i])
        }
        val area = 0.5 * abs(area2)
        // Quads with collinear or coincident corners score 0 and never reach the divisions below.
        if (area <= 1e-6) return 0.0

        // vertices
        val a = quad.topLeft
        val b = quad.topRight
        val c = quad.bottomRight
        val d = quad.bottomLeft

        // side lengths
        val ab = distance(a, b)
        val bc = distance(b, c)
        val cd = distance(c, d)
        val da = distance(d, a)

        // mean lengths of opposite sides and their relative differences (~0 for a rectangle)
        val ratio1 = (ab + cd) / 2.0
        val ratio2 = (bc + da) / 2.0
        val rectRatio = if (ratio1 != 0.0) abs(ab - cd) / ratio1 else 0.0
        val rectRatio2 = if (ratio2 != 0.0) abs(da - bc) / ratio2 else 0.0

        // absolute cosine of each corner angle (~0 for right angles)
        val a1 = absCosine(b.x - a.x, b.y - a.y, d.x - a.x, d.y - a.y)
        val a2 = absCosine(c.x - b.x, c.y - b.y, a.x - b.x, a.y - b.y)
        val a3 = absCosine(d.x - c.x, d.y - c.y, b.x - c.x, b.y - c.y)
        val a4 = absCosine(a.x - d.x, a.y - d.y, c.x - d.x, c.y - d.y)
        val angleDeviation = a1 + a2 + a3 + a4

        // geometryScore small values => more likely a rectangle
        val geometryScore = rectRatio + rectRatio2 + angleDeviation

        // combine into a final score; smaller geometry values and larger areas score higher
        val aspectDeviation = abs(1.0 - ratio1 / (ratio2 + 1e-6))
        // The denominator grows with geometryScore and shrinks by up to 0.5 as aspectDeviation
        // rises, capped at 1. Example: a 100×50 rectangle has area 5000, geometryScore near 0,
        // ratio1 100 and ratio2 50, so aspectDeviation is about 1 and the score is about 5000 /
        // 0.5 = 10000. A square of the same area scores 5000.
        val score = area / (geometryScore - (if (aspectDeviation > 1.0) 1.0 else aspectDeviation) * 0.5 + 1.0)

        return score
    }

    private fun absCosine(ux: Float, uy: Float, vx: Float, vy: Float): Float {
        val magnitudes = sqrt(uy * uy + ux * ux) * sqrt(vy * vy + vx * vx)
        // Returns 0 for perpendicular vectors and 1 for parallel ones. A zero-length vector yields
        // 0 rather than a division by zero.
        return if (magnitudes != 0f) abs(uy * vy + ux * vx) / magnitudes else 0f
    }

    private fun distance(p: PointF, q: PointF): Float {
        val dx = p.x - q.x
        val dy = p.y - q.y
        return sqrt(dx * dx + dy * dy)
    }

    private fun centerDistance(quad: Quad): Double {
        val center = PointF(
            (quad.topLeft.x + quad.topRight.x + quad.bottomRight.x + quad.bottomLeft.x).toFloat() / 4f,
            (quad.topLeft.y + quad.topRight.y + quad.bottomRight.y + quad.bottomLeft.y).toFloat() / 4f
        )
        val dx = center.x - this.center.x
        val dy = center.y - this.center.y
        val distance = sqrt(dx * dx + dy * dy)
        val maxDistance = sqrt((this.areaSize.width * this.areaSize.width + this.areaSize.height * this.areaSize.height).toDouble())

        // The distance is normalised by the area's diagonal. A centroid inside the area is at most
        // half a diagonal from the center, so the result stays within 0 to 0.4 and the caller's
        // factor stays at or above 0.6.
        return (distance / maxDistance) * 0.8
    }
}
