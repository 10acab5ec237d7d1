/*
 * Predicate accepting a pair only when its point lies within 0..width and 0..height, edges
 * included.
 */
package app.bounds

import app.geometry.Point2D

class BoundsFilter(
    val width: Double,
    val height: Double,
) : (Pair<Any, Point2D>) -> Boolean {

    override fun invoke(pair: Pair<Any, Point2D>): Boolean {
        val point = pair.second
        return point.x in 0.0..width && point.y in 0.0..height
    }
}
