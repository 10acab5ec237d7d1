/*
 * Computes the on-screen rectangle of a handle over a row of cells. Callers set the cell width,
 * the ratio and optionally a handle width, then layoutHandle derives the horizontal span from
 * ratio times cell width, mirrored when leftToRight is false. It centres the span vertically on
 * startY and slides it inside 0..maxRight. Shape, anchor index and anchor offset come from the
 * style's decoration, Fixed or Ratio.
 */
package app.ui.handle

import android.graphics.RectF
import app.ui.style.Fixed
import app.ui.style.HandleStyle
import app.ui.style.Ratio
import app.util2.DividerDecoration
import app.util2.MathUtils
import app.util2.ShapeData

class HandleLayout(
    private val styleParams: HandleStyle,
    private val kind: Int
) : HandleLayoutSpec {
    private var cellW = 0f
    private var r = 0f
    private var handleW = 0f
    /**
     * Reused by every layoutHandle call, so the returned RectF is overwritten by the next call;
     * copy it to keep it.
     */
    private val rectF = RectF()
    /**
     * Built once at construction; getShape returns this same instance for every index.
     */
    private val shape = when (kind) {
        1 -> makeShape(styleParams.decoration)
        else -> makeShape(styleParams.decoration)
    }

    private fun makeShape(decoration: DividerDecoration): ShapeData {
        return when (decoration) {
            is Fixed -> decoration.shape
            is Ratio -> {
                // The track grows by the anchor offset in both dimensions
                val track = decoration.track
                track.copy(track.startX + decoration.anchorOffset, track.endX + decoration.anchorOffset)
            }
        }
    }

    override fun getShape(index: Int) = shape
    override fun setCellWidth(cellWidth: Float) {
        cellW = cellWidth
    }

    override fun getItemCount(p: Int) = styleParams.decoration.getOrientation()
    override fun getAnchorIndex(p: Int): Int {
        val decoration = styleParams.decoration
        return if (decoration is Ratio) decoration.anchorIndex else 0
    }

    override fun setRatio(p: Int, ratio: Float) {
        r = ratio
    }

    override fun layoutHandle(
        startX: Float,
        startY: Float,
        maxRight: Float,
        leftToRight: Boolean
    ): RectF {
        var w = handleW
        val style = styleParams
        // A handle width of 0, the initial value, falls back to the style's width.
        if (w == 0f) w = style.sizes.dimens().width()
        val rect = rectF
        when (kind) {
            0 -> {
                if (leftToRight) {
                    rect.left = startX - MathUtils.atMost(r * cellW, cellW) - w / 2
                    rect.right =
                        startX - MathUtils.atLeast(r * cellW, 0f) + w / 2
                } else {
                    rect.left =
                        startX + MathUtils.atLeast(r * cellW, 0f) - w / 2
                    rect.right =
                        startX + MathUtils.atMost(r * cellW, cellW) + w / 2
                }
                rect.top = startY - style.sizes.dimens().height() / 2
                rect.bottom = startY + style.sizes.dimens().height() / 2
            }

            else -> {
                // Other kinds double the ratio: with r 0.75 and cellW 100 the terms are 150 for
                // the far edge and 50 for the near edge, each bounded by MathUtils before half the
                // width is added.
                rect.top = startY - style.sizes.dimens().height() / 2
                if (leftToRight) {
                    rect.right =
                        startX - MathUtils.atLeast((r - 0.5f) * cellW * 2, 0f) + w / 2
                    rect.left =
                        startX - MathUtils.atMost(r * cellW * 2, cellW) - w / 2
                } else {
                    rect.right =
                        startX + MathUtils.atMost(r * cellW * 2, cellW) + w / 2
                    rect.left =
                        startX + MathUtils.atLeast((r - 0.5f) * cellW * 2, 0f) - w / 2
                }
                rect.bottom = startY + style.sizes.dimens().height() / 2
            }
        }
        // Left is corrected before right, so a rect wider than maxRight keeps its right edge and
        // its left ends below 0; a left of -5 shifts the rect 5 to the right.
        if (rect.left < 0) {
            rect.offset(-rect.left, 0f)
        }
        if (rect.right > maxRight) {
            rect.offset(-(rect.right - maxRight), 0f)
        }
        return rect
    }

    override fun setHandleWidth(handleWidth: Float) {
        handleW = handleWidth
    }

    override fun getAnchorOffset(p: Int): Float {
        val decoration = styleParams.decoration
        return if (decoration is Ratio) decoration.anchorOffset else 0f
    }
}
