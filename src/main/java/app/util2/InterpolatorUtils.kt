package app.util2

import android.graphics.RectF
import app.text.OverlapPredicate
import app.text.TextBlock
import app.text.TextRun
import app.text.TextSpan

/** Groups a page's glyph blocks into lines and picks the text a selection rectangle covers. */
object InterpolatorUtils {
    /** The page's lines (blocks sharing a top, left to right) that cross rect's band, scaled. */
    fun findBlocksInRect(scale: Float, rect: RectF, blocks: List<TextBlock>): List<List<TextBlock>> =
        blocks.groupBy { FloatRounding.round(it.top) }.values.map { line -> line.sortedBy { it.left } }
            .filter(OverlapPredicate(scale, rect.top, rect.bottom))

    fun buildLineRuns(runs: ArrayList<TextRun>, spans: List<TextSpan>, bounds: RectF) {
        runs.add(TextRun(spans, bounds))
    }

    /** One run per line between the rect's top and bottom: from its left on the first line, to its right on the last. */
    fun collectRunsInRect(scale: Float, rect: RectF, blocks: List<TextBlock>): List<TextRun> {
        val top = minOf(rect.top, rect.bottom)
        val bottom = maxOf(rect.top, rect.bottom)
        val lines = findBlocksInRect(scale, RectF(0f, top, Float.MAX_VALUE, bottom), blocks)
        var (startX, endX) = if (rect.top <= rect.bottom) rect.left to rect.right else rect.right to rect.left
        if (lines.size == 1 && startX > endX) startX = endX.also { endX = startX }
        val runs = ArrayList<TextRun>()
        lines.forEachIndexed { i, line ->
            val chosen = line.filter { b ->
                (i > 0 || b.right * scale > startX) && (i < lines.lastIndex || b.left * scale < endX)
            }
            if (chosen.isNotEmpty()) {
                val spans = chosen.map { TextSpan(it.text, it.left, it.top, it.width, it.height) }
                buildLineRuns(runs, spans, RectF(chosen.minOf { it.left }, chosen.minOf { it.top }, chosen.maxOf { it.right }, chosen.maxOf { it.bottom }))
            }
        }
        return runs
    }
}
