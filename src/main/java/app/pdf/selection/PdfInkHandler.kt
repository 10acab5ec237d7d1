/*
 * Records finger-drawn ink strokes on a PDFView, draws them over each page, and writes them into
 * the PDF as stroked vector paths. Touch events build an InkStroke and add it to the pending list
 * of the host's current page. commit merges the pending strokes into the committed map, and
 * writeToDocument appends the committed strokes to the pages' content streams. Points are stored
 * after dividing by displayedPageWidth()/viewWidth() and subtracting the centering offset, and
 * drawPage applies the inverse transform. clear also sets enabled to false, so a commit ends
 * drawing until the handler is enabled again.
 */
package app.pdf.selection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import androidx.core.graphics.withScale
import com.github.barteksc.pdfviewer.PDFView
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB
import jg.PageCoordinateMapper
import pdf.DocumentSaver
import pdf.InkStroke
import selection.DrawState

class PdfInkHandler(
    private val pdfView: PDFView,
    pdfViewMediator: SelectionHost,
) : EditInterceptorListener(pdfViewMediator) {

    /**
     * The default width is 5 density-independent pixels converted to pixels, so a density of 2
     * gives 10f.
     */
    var strokeWidth = 5f * pdfView.context.resources.displayMetrics.density
    var strokeColor = Color.BLUE

    /**
     * One Paint is shared by all strokes, and drawPage resets its width and color before each
     * stroke is drawn.
     */
    private val paint by lazy {
        Paint().apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    /**
     * Uncommitted strokes, keyed by page index, are drawn after the committed ones, so they appear
     * on top.
     */
    private val pendingPaths = HashMap<Int, MutableList<InkStroke>>()

    private val committedPaths = HashMap<Int, MutableList<InkStroke>>()

    private var currentPath: InkStroke? = null

    private var drawing = false

    override fun drawPage(canvas: Canvas, page: Int) {
        // For example, a displayed page width of 800 and a view width of 1000 give a scale of 0.8
        // and an offset of 100, so a stored x of 50 is drawn at (50 + 100) * 0.8 = 120.
        val scale = displayedPageWidth() / viewWidth()
        val offset = ((viewWidth() - displayedPageWidth()) / 2)
        canvas.withScale(scale, scale) {
            canvas.translate(offset, 0f)
            committedPaths[page]?.forEach {
                paint.strokeWidth = it.width
                paint.color = it.color
                canvas.drawPath(it.path, paint)
            }
            pendingPaths[page]?.forEach {
                paint.strokeWidth = it.width
                paint.color = it.color
                canvas.drawPath(it.path, paint)
            }
        }
    }

    override fun hasCommittedStrokes(): Boolean {
        // This checks only for page entries, so a page whose list is empty still counts.
        return committedPaths.isNotEmpty()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val mediator = host as SelectionHost
        // The screen position plus the host's scroll offset, divided by the zoom, gives a position
        // in unzoomed content coordinates.
        val x = (mediator.scrollOffsetX + ev.rawX) / mediator.zoom
        val y = (mediator.scrollOffsetY + ev.rawY) / mediator.zoom
        // Only single-pointer events draw, and any other pointer count ends the stroke in
        // progress.
        if (enabled && ev.pointerCount == 1) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    drawing = true
                    mediator.onDrawStateChanged(DrawState.START_DRAW)
                    val scale = displayedPageWidth() / viewWidth()
                    val offset = ((viewWidth() - displayedPageWidth()) / 2)
                    val path = InkStroke(strokeColor, strokeWidth)
                    path.points.add(
                        PointF(
                            x / scale - offset,
                            y / scale
                        )
                    )
                    path.path.moveTo(
                        x / scale - offset,
                        y / scale
                    )
                    currentPath = path
                    // The new stroke joins the current page's pending list at once, so drawPage
                    // shows it as soon as the view redraws.
                    getPendingPaths().add(currentPath!!)
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (drawing) {
                        currentPath?.apply {
                            val scale = displayedPageWidth() / viewWidth()
                            val offset = ((viewWidth() - displayedPageWidth()) / 2)
                            points.add(
                                PointF(
                                    x / scale - offset,
                                    y / scale
                                )
                            )
                            path.lineTo(
                                x / scale - offset,
                                y / scale
                            )
                        }
                        pdfView.invalidate()
                        mediator.onDrawStateChanged(DrawState.DRAW_PROGRESS)
                    }
                    // Move events are consumed even when no stroke is in progress.
                    return true
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // This returns true only when a stroke was in progress and was kept; a stroke
                    // too small to keep is removed and the result is false.
                    val result = if (drawing) !removeSmallPath() else false
                    drawing = false
                    mediator.onDrawStateChanged(DrawState.END_DRAW)
                    return result
                }
                else -> {
                    return true
                }
            }
        } else {
            // For example, when a second finger lands mid-stroke, the stroke ends here and a tiny
            // one is removed.
            if (drawing) {
                removeSmallPath()
                mediator.onDrawStateChanged(DrawState.END_DRAW)
            }
            drawing = false
            return false
        }
    }

    override fun commit() {
        // Pending strokes are appended per page in their drawing order, and then clear empties the
        // pending map.
        for ((page, pendingPath) in pendingPaths) {
            val committedPath = committedPaths.getOrPut(page) {
                mutableListOf()
            }
            committedPath.addAll(pendingPath)
        }
        clear()
    }

    override fun clear() {
        enabled = false
        pendingPaths.clear()
        currentPath = null
    }

    override fun writeToDocument(pdfDocument: DocumentSaver) {
        for ((page, paths) in committedPaths) {
            paths.forEach stroke@{ stroke ->
                val pageWidth = pdfView.width.toFloat()
                if (stroke.points.isEmpty()) {
                    return@stroke
                }
                pdfDocument.document.apply {
                    val page1 = getPage(page)
                    val mapper = PageCoordinateMapper(page1)
                    val scale = page1.mediaBox.width / pageWidth
                    // Each stroke opens its own compressed content stream that is appended after
                    // the page's existing content.
                    PDPageContentStream(this, page1, PDPageContentStream.AppendMode.APPEND, true).use {
                        // The alpha channel is dropped, and each 0–255 channel is divided by 255
                        // to give an RGB component from 0 to 1.
                        it.setStrokingColor(
                            PDColor(
                                floatArrayOf(
                                    Color.red(stroke.color) / 255f,
                                    Color.green(stroke.color) / 255f,
                                    Color.blue(stroke.color) / 255f
                                ), PDDeviceRGB.INSTANCE
                            )
                        )
                        it.setLineWidth(stroke.width * scale)
                        // A value of 1 selects round joins and round caps, matching the ROUND
                        // settings of the on-screen paint.
                        it.setLineJoinStyle(1)
                        it.setLineCapStyle(1)
                        // Every stored point goes through the page's mapper with the same scale;
                        // the first point starts the subpath and each later point extends it.
                        for ((index, point) in stroke.points.withIndex()) {
                            val scaledPoint = mapper.toPdfPoint(scale, point)
                            if (index == 0) {
                                it.moveTo(scaledPoint.x, scaledPoint.y)
                            } else {
                                it.lineTo(scaledPoint.x, scaledPoint.y)
                            }
                        }
                        it.stroke()
                    }
                }
            }
        }
    }

    fun getPendingPaths(): MutableList<InkStroke> {
        // The list is created empty on first access for the host's current page.
        val page = (host as SelectionHost).currentPage
        return pendingPaths.getOrPut(page) {
            mutableListOf()
        }
    }

    fun getPendingStrokes(): MutableList<InkStroke> {
        val page = (host as SelectionHost).currentPage
        return pendingPaths.getOrPut(page) {
            mutableListOf()
        }
    }

    /**
     * Remove small drawn [currentPath] in a single point.
     */
    private fun removeSmallPath(): Boolean {
        // Passing true asks for exact bounds of the path rather than the bounds of its control
        // points.
        val rect = RectF()
        currentPath?.path?.computeBounds(rect, true)

        // A tap with no move has zero width and zero height, so its sum of 0 is at most 1 and the
        // stroke is removed.
        return if (rect.width() + rect.height() <= 1f) {
            getPendingPaths().remove(currentPath)
            getPendingStrokes().remove(currentPath)
            (host as SelectionHost).refreshPdfView()
            true
        } else {
            false
        }
    }
}
