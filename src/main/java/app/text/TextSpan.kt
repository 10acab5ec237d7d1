/*
 * A piece of text with its box; printing it yields only the text.
 */
package app.text

data class TextSpan(
    val text: String,
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float
) {
    override fun toString(): String {
        return text
    }
}
