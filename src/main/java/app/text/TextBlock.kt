/*
 * A piece of text with its box, whose right, bottom and horizontal center are computed once when
 * the object is built.
 */
package app.text

data class TextBlock(
    val text: String,
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float
) {
    val right = left + width
    val bottom = top + height
    val centerX = left + width / 2

    override fun toString(): String {
        return text
    }
}
