package app.text

import android.graphics.RectF

/** One line of selected text: its spans, left to right, and the box around them in page units. */
data class TextRun(val spans: List<TextSpan>, val bounds: RectF) {
    val top get() = bounds.top
    val height get() = bounds.height()

    /** The line's text, its spans joined. */
    override fun toString(): String = spans.joinToString("")
}
