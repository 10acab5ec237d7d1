/*
 * Reports whether any text block, with its top and bottom passed through CoordinateUtils.convert
 * and multiplied by scale, overlaps the range from rangeStart to rangeEnd.
 */
package app.text

import app.util2.CoordinateUtils

class OverlapPredicate(
    private val scale: Float,
    private val rangeStart: Float,
    private val rangeEnd: Float
) : (List<TextBlock>) -> Boolean {
    override fun invoke(list: List<TextBlock>): Boolean {
        return list.any { block ->
            val top = CoordinateUtils.convert(block.top) * scale
            val bottom = CoordinateUtils.convert(block.bottom) * scale
            // The comparisons are strict, so a block ending exactly at rangeStart does not count;
            // an empty list gives false.
            rangeStart < bottom && rangeEnd > top
        }
    }
}
