/*
 * Holds the four corners of a crop quadrilateral as mutable PointF values, together with a map of
 * them keyed by Corner. Equality is defined on whole-number coordinates. The secondary
 * constructors build a quad with no arguments, from a Point2D list, or from four Point2D values,
 * and each Point2D is converted with toPointF. QuadSerializer reads the companion's serializer
 * array by index, and the array's order matches its elements 0 to 4.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import android.graphics.PointF
import app.crop.Corner
import app.util2.toPointF
import app.util2.toVec2
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.internal.EnumSerializer
import app.geometry.Point2D

@Serializable(with = QuadSerializer::class)
class Quad(
    @JvmField val topLeft: PointF, // x: left, y: top
    @JvmField val topRight: PointF, // x: right, y: top
    @JvmField val bottomRight: PointF, // x: right, y: bottom
    @JvmField val bottomLeft: PointF, // x: left, y: bottom
    /**
     * The [topLeft, topRight, bottomRight, bottomLeft] corners as a map.
     */
    @JvmField val corners: Map<Corner, PointF> = mapOf(
        Corner.TOP_LEFT to topLeft,
        Corner.TOP_RIGHT to topRight,
        Corner.BOTTOM_RIGHT to bottomRight,
        Corner.BOTTOM_LEFT to bottomLeft,
    ),
) {
    /**
     * Puts every corner at the origin. CropImageSerializer compares against this value to decide
     * whether a quad is the default.
     */
    constructor() : this(PointF(), PointF(), PointF(), PointF())

    /**
     * Reads the first four elements in the order top-left, top-right, bottom-right, bottom-left. A
     * list with fewer than four elements throws IndexOutOfBoundsException, and any extra elements
     * are ignored.
     */
    constructor(corners: ArrayList<Point2D>):this(
        topLeftCorner = corners[0],
        topRightCorner = corners[1],
        bottomRightCorner = corners[2],
        bottomLeftCorner = corners[3],
    )

    constructor(
        topLeftCorner: Point2D,
        topRightCorner: Point2D,
        bottomRightCorner: Point2D,
        bottomLeftCorner: Point2D
    ) : this(
        topLeft = topLeftCorner.toPointF(),
        topRight = topRightCorner.toPointF(),
        bottomRight = bottomRightCorner.toPointF(),
        bottomLeft = bottomLeftCorner.toPointF(),
    )



    /**
     * Returns the corners converted with toVec2, in the same order the list constructor reads
     * them.
     */
    fun points() =
        ArrayList(listOf(topLeft, topRight, bottomRight, bottomLeft).map { it.toVec2() })

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Quad
        // Coordinates are compared after toInt, which truncates toward zero. For example, (2.7,
        // 3.9) and (2.1, 3.0) both become (2, 3) and count as equal, and so do -0.5 and 0.5. The
        // corners map is not compared.
        return topLeft.x.toInt() == other.topLeft.x.toInt() &&
                topRight.x.toInt() == other.topRight.x.toInt() &&
                bottomRight.x.toInt() == other.bottomRight.x.toInt() &&
                bottomLeft.x.toInt() == other.bottomLeft.x.toInt() &&
                topLeft.y.toInt() == other.topLeft.y.toInt() &&
                topRight.y.toInt() == other.topRight.y.toInt() &&
                bottomRight.y.toInt() == other.bottomRight.y.toInt() &&
                bottomLeft.y.toInt() == other.bottomLeft.y.toInt()
    }

    /**
     * Combines the same truncated values with the usual multiplier of 31, so quads that are equal
     * under equals also share a hash.
     */
    override fun hashCode(): Int {
        var result = topLeft.x.toInt()
        result = 31 * result + topRight.x.toInt()
        result = 31 * result + bottomRight.x.toInt()
        result = 31 * result + bottomLeft.x.toInt()
        result = 31 * result + topLeft.y.toInt()
        result = 31 * result + topRight.y.toInt()
        result = 31 * result + bottomRight.y.toInt()
        result = 31 * result + bottomLeft.y.toInt()
        return result
    }

    override fun toString(): String {
        return "Quad(topLeft=$topLeft, topRight=$topRight, bottomRight=$bottomRight, bottomLeft=$bottomLeft)"
    }

    /**
     * Indices 0 to 3 hold the point serializers and index 4 holds the map serializer. This order
     * must match the descriptor in QuadSerializer.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>> = listOf<KSerializer<*>>(
            ContextualSerializer(PointF::class),
            ContextualSerializer(PointF::class),
            ContextualSerializer(PointF::class),
            ContextualSerializer(PointF::class),
            MapSerializer(
                EnumSerializer("com.easy.apps.docscanner.QuadCorner", Corner.values()),
                ContextualSerializer(PointF::class),
            ),
        ).toTypedArray()
    }
}
