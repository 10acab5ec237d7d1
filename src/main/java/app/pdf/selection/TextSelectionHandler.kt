/*
 * Implements text selection on the host's current PDF page. Touch events become page-space points,
 * a drag moves either a start or an end point, and the text runs between them are collected from
 * the per-page block cache, highlighted and copied to the clipboard. A word tap or long press
 * enters through selectWordAt, which expands the word under the finger and then starts an
 * end-handle drag. After a handle is hit on ACTION_DOWN, onTouchEvent routes moves through
 * updateDrag, selectInRect and updateHandleRects. The selected runs, handle rectangles, hit flags
 * and drag offsets are shared by these methods, and the host is told of each change.
 */
package app.pdf.selection

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import app.text.PageSize
import app.text.TextBlock
import app.text.TextRun
import app.text.TextSpan
import app.pdf.archive.PasswordTextReader
import app.pdf.fastscroll.MagnifierHelper
import app.util2.AppContext
import app.util2.FloatRounding
import app.util2.InterpolatorUtils
import app.util2.ToastUtils
import app.util2.addRoundRect
import app.util2.createLazyValue
import app.util2.scheduleRefresh
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.PdfActivity
import android.os.Handler
import android.os.Looper
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import pdf.DocumentSaver

/**
 * Holds one selection at a time. Every text lookup uses the host's currentPage, and drawSelection
 * draws nothing for any other page.
 */
class TextSelectionHandler(
    private val pageTextStore: PasswordTextReader,
    private val pdfView: MagnifierHelper,
    pdfViewMediator: SelectionHost,
) : SelectionHandler(pdfViewMediator) {

    /**
     * Changed only by setSelectionEnabled. When false, drawing is skipped and touch moves end any
     * drag.
     */
    private var selectionEnabled: Boolean = false

    /**
     * Set by updateHandleRects when the dragged point has crossed the other one, and read by
     * drawHandles. It is reset on ACTION_UP and ACTION_CANCEL.
     */
    private var handlesSwapped: Boolean = false
    /**
     * Set by hitTestHandles. updateDrag moves startPoint when startHandleHit is true and endPoint
     * in every other case, so setting endHandleHit alone means an end drag.
     */
    var startHandleHit: Boolean = false
    var endHandleHit: Boolean = false
    /**
     * Finger-to-anchor distance divided by the zoom scale. updateDrag multiplies it back by
     * getZoomScale and subtracts it, so the anchor does not jump under the finger.
     */
    var dragOffsetX: Float = 0f
    var dragOffsetY: Float = 0f

    /**
     * Written only through setDragging, apart from the two direct sets in selectWordAt, which skip
     * the magnifier dismissal.
     */
    private var dragging: Boolean = false
    /**
     * 24 dp in pixels, for example 66 px at density 2.75. getHandleSize divides it by zoom and
     * zoom scale to keep the handle's size on screen steady.
     */
    private val magnifierSize: Float =
        24f * AppContext.context.resources.displayMetrics.density
    /**
     * Kept in page units, the same space as run bounds, because drawSelection scales the canvas
     * before drawing them.
     */
    var startHandleBounds: RectF = RectF()
    var endHandleBounds: RectF = RectF()
    val startHandlePath: Path = Path()
    val endHandlePath: Path = Path()
    /**
     * Snapshots taken before a move. updateHandleRects compares the new rectangles against them to
     * detect crossing.
     */
    var previousStartBounds: RectF = RectF()
    var previousEndBounds: RectF = RectF()
    /**
     * The alpha byte 0x80 gives a roughly half-transparent highlight, so the text stays readable
     * beneath it.
     */
    val highlightPaint by createLazyValue {
        Paint().apply {
            style = Paint.Style.FILL
            color = 0x803399FF.toInt()
        }
    }
    val handlePaint by createLazyValue {
        Paint().apply {
            style = Paint.Style.FILL
            color = 0xFF3366FF.toInt()
        }
    }

    /**
     * Both points are in toPdfPoint space. selectInRect turns them into the corners of the
     * selection rectangle.
     */
    var startPoint = PointF()
    var endPoint = PointF()

    /**
     * Replaced only in setSelectedRuns, which also pushes the new text to the host's done button.
     */
    private var selectedRuns: List<TextRun> = emptyList()

    override fun isDragEnabled(): Boolean = false

    override fun isSelectionEnabled(): Boolean = selectionEnabled

    /**
     * Bounds are recomputed on every call. With no runs selected, getSelectionBounds returns an
     * inverted rectangle.
     */
    fun onSelectionStateChanged(state: SelectionState) {
        val activity: PdfActivity = getHost()
        val bounds: RectF = getSelectionBounds()
        activity.textSelectionStateChanged(state, bounds)
    }

    override fun onReset() {
        clearSelection()
    }

    override fun onDocumentLoaded(pdfDocument: DocumentSaver) {

    }

    /**
     * Notifies only on a real transition. When disabling, the selection is cleared first, so the
     * host receives the bounds of an empty selection.
     */
    override fun setSelectionEnabled(enabled: Boolean) {
        when {
            enabled && !selectionEnabled -> {
                onSelectionStateChanged(SelectionState.SELECTION_ENABLED)
            }

            !enabled && selectionEnabled -> {
                clearSelection()
                onSelectionStateChanged(SelectionState.SELECTION_DISABLED)
            }
        }
        selectionEnabled = enabled
    }

    /**
     * Returning true claims the gesture. This happens only for the ACTION_DOWN that hits a handle
     * and for moves while dragging.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Offsets and the swap flag are reset before anything else, so the next gesture starts
        // fresh even if this event ends the drag.
        if (ev.action in hashSetOf(MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP)) {
            dragOffsetX = 0f
            dragOffsetY = 0f
            handlesSwapped = false
        }
        val point: PointF = toPdfPoint(ev)
        val x: Float = point.x
        val y: Float = point.y

        // Not dragging yet: only start a drag when a handle is touched
        if (!dragging) {
            // Hit testing runs only on ACTION_DOWN. Later events that arrive while not dragging
            // reuse the flags left from the last test.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                hitTestHandles(x, y)
            }
            updateHandleRects()
            setDragging(startHandleHit || endHandleHit)
            return dragging
        }

        val activity: PdfActivity = getHost()
        // A second pointer, or a disabled selection, falls to the else branch, which ends the
        // drag.
        if (selectionEnabled && ev.pointerCount == 1) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> beginSelection(x, y)

                MotionEvent.ACTION_MOVE -> {
                    // The text before the move is kept so the extra refresh below is scheduled
                    // only when the selection actually changed.
                    val previousText: String = getSelectedText()
                    updateDrag(x, y)
                    updateHandleRects()
                    // The framework may recycle the event once dispatch returns. The posted
                    // runnable therefore works on its own copy and recycles that copy after the
                    // magnifier uses it.
                    val evCopy: MotionEvent = MotionEvent.obtain(ev)
                    Handler(Looper.getMainLooper()).post {
                        pdfView.show(evCopy)
                        evCopy.recycle()
                    }
                    if (previousText != getSelectedText()) {
                        scheduleRefresh(20, 5L)
                    }
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Keep the start point before the end point
                    if (selectedRuns.size > 1 && startPoint.y > endPoint.y ||
                        selectedRuns.size == 1 && startPoint.x > endPoint.x
                    ) {
                        // A single run compares x and several runs compare y. For example, one run
                        // with start x 300 and end x 120 swaps the points so the start is at 120.
                        val start: PointF = PointF(startPoint)
                        startPoint = PointF(endPoint)
                        endPoint = start
                    }
                    setDragging(false)
                    startHandleHit = false
                    endHandleHit = false
                    activity.refreshPdfView()
                    onSelectionStateChanged(SelectionState.SELECTION_END)
                    updateHandleRects()
                }

                else -> {
                    updateHandleRects()
                    return false
                }
            }
        } else {
            // Reached when selection is off or several pointers are down. Any drag in progress
            // ends with SELECTION_END.
            updateHandleRects()
            if (dragging) {
                startHandleHit = false
                endHandleHit = false
                activity.refreshPdfView()
                onSelectionStateChanged(SelectionState.SELECTION_END)
            }
            setDragging(false)
        }
        return false
    }

    /**
     * Seeds a selection from a tap. It finds the line under the finger, grows the word around the
     * touched block up to the nearest blank blocks, builds runs from it, then runs one end-handle
     * drag step so the end lands on the word's last span.
     */
    fun selectWordAt(event: MotionEvent?, longPress: Boolean) {
        event ?: return
        val scale: Float = getZoomScale()
        val activity: PdfActivity = getHost()
        val pageIndex: Int = activity.currentPage
        // Horizontal gap between view and page, in px like the touch point: the viewer centres a
        // narrower page by half of it, which the touch point's scroll offset adds. Example: view
        // 1080, display 900 gives 180.
        val offsetX: Float =
            viewWidth() - displayedPageWidth()

        val point: PointF = toPdfPoint(event)
        val ex: Float = point.x
        val ey: Float = point.y

        // Shifts the touch point into the same x frame as block.left times scale, which is used in
        // the seed search below.
        val touchX: Float = ex - offsetX

        val store: PasswordTextReader = pageTextStore
        // The page is fetched before pageCache is read. A missing entry gives no blocks, so
        // allRuns stays empty.
        store.fetchPage(pageIndex)
        val allBlocks: List<TextBlock> = store.pageCache[pageIndex] ?: emptyList()

        // A zero-height rectangle spanning the full width at the touch y. Only the first group
        // returned is used as the line.
        val seedBaseBounds: RectF = RectF(0f, ey, Int.MAX_VALUE.toFloat(), ey)
        val allRuns: ArrayList<TextRun> = arrayListOf()
        val candidateBlocks: List<List<TextBlock>> =
            InterpolatorUtils.findBlocksInRect(scale, seedBaseBounds, allBlocks)

        if (candidateBlocks.isNotEmpty()) {
            val lineBlocks: List<TextBlock> = candidateBlocks.firstOrNull().orEmpty()
            if (lineBlocks.isNotEmpty()) {
                // ---- find seed word block by x ----
                val seedBlock: TextBlock? = lineBlocks.firstOrNull { block ->
                    val left = block.left * scale
                    val right = block.right * scale
                    touchX in left..right
                }

                val foundBlocks: MutableList<TextBlock> = mutableListOf()
                if (seedBlock != null) {
                    foundBlocks.add(seedBlock)
                    val seedIndex: Int = lineBlocks.indexOf(seedBlock)

                    // expand left until blank
                    for (i in seedIndex - 1 downTo 0) {
                        val b = lineBlocks[i]
                        if (!b.text.isBlank()) {
                            foundBlocks.add(0, b)
                        } else break
                    }
                    // expand right until blank
                    for (i in seedIndex + 1 until lineBlocks.size) {
                        val b = lineBlocks[i]
                        if (!b.text.isBlank()) {
                            foundBlocks.add(b)
                        } else break
                    }
                }

                // Starting at Int.MAX_VALUE and 0 lets the first block set every edge.
                var minLeft: Float = Int.MAX_VALUE.toFloat()
                var minTop: Float = Int.MAX_VALUE.toFloat()
                var maxRight = 0f
                var maxBottom = 0f
                val lineSpans: MutableList<TextSpan> = mutableListOf()
                for (block in foundBlocks) {
                    lineSpans.add(
                        TextSpan(
                            block.text,
                            block.left,
                            block.top,
                            block.width,
                            block.height,
                        )
                    )
                    minLeft = minOf(minLeft, block.left)
                    minTop = minOf(minTop, block.top)
                    maxRight = maxOf(maxRight, block.left + block.width)
                    maxBottom = maxOf(maxBottom, block.top + block.height)
                }

                val nonBlankSpans: List<TextSpan> =
                    lineSpans.filter { span: TextSpan -> !span.text.isBlank() }

                // Fills allRuns from the word's spans and their enclosing rectangle, which is in
                // unscaled page units.
                InterpolatorUtils.buildLineRuns(
                    allRuns,
                    lineSpans,
                    RectF(minLeft, minTop, maxRight, maxBottom)
                )
            }
        }

        if (!allRuns.isEmpty()) {
            clearSelection()
            dragging = true

            val firstRun: TextRun = allRuns.first()
            val lastRun: TextRun = allRuns.last()

            // Run bounds are scaled and shifted back into touch space. For example, with scale 2,
            // left 50 and offsetX 180, the result is 280.
            val selectionStartX: Float =
                firstRun.bounds.left * scale + offsetX
            val selectionEndX: Float =
                lastRun.bounds.right * scale + offsetX

            // The middle of the first span and the middle of the last span. With a first-span
            // width of 20 in that example, downPdfX is 20 + 280 = 300.
            val downPdfX: Float =
                (firstRun.spans
                    .first()
                    .width * scale) / 2f + selectionStartX
            val upPdfX: Float =
                selectionEndX -
                        (lastRun.spans
                            .last()
                            .width * scale) / 2f

            // Chosen so that updateDrag's x minus dragOffsetX times scale equals upPdfX. The end
            // point therefore lands mid-last-span whatever ex is.
            dragOffsetX = (ex - upPdfX) / scale

            // clearSelection has emptied the handle rectangles, so a touch away from the page
            // origin hits no handle and both points collapse to downPdfX.
            beginSelection(downPdfX, ey)
            updateHandleRects()
            // With startHandleHit false, this sets endPoint and selects the runs. The following
            // updateHandleRects then builds the handles.
            updateDrag(ex, ey)
            updateHandleRects()
            previousStartBounds = RectF(startHandleBounds)
            previousEndBounds = RectF(endHandleBounds)
            // Marks the end handle as the one being dragged, so the moves that follow extend the
            // selection's end.
            endHandleHit = true

            activity.refreshPdfView()
            scheduleRefresh(0xFF, 10L)
        } else {
            // A long press with no word under it still starts an empty end-handle drag at the
            // touch point.
            if (longPress) {
                clearSelection()
                dragging = true
                beginSelection(ex, ey)
                endHandleHit = true
                scheduleRefresh(0xFF, 10L)
            }
        }
    }

    /**
     * The handle rectangles are emptied so that hit tests no longer match the old handles.
     */
    fun clearSelection() {
        setSelectedRuns(emptyList())
        val activity: PdfActivity = getHost()
        activity.refreshPdfView()
        startHandleBounds = RectF()
        endHandleBounds = RectF()
    }

    /**
     * Draws both handles when not dragging. While dragging, only the handle opposite the dragged
     * point is drawn: dragging the start unswapped draws only the end handle, and handlesSwapped
     * flips which one that is.
     */
    fun drawHandles(canvas: Canvas) {
        if (selectedRuns.isEmpty()) return

        if (selectionEnabled) {
            val shouldDrawStart: Boolean =
                !dragging || (startHandleHit && handlesSwapped) || (endHandleHit && !handlesSwapped)

            if (shouldDrawStart) {
                canvas.drawPath(startHandlePath, handlePaint)
            }

            val shouldDrawEnd: Boolean =
                !dragging || (startHandleHit && !handlesSwapped) || (endHandleHit && handlesSwapped)

            if (shouldDrawEnd) {
                canvas.drawPath(endHandlePath, handlePaint)
            }
        }
    }

    /**
     * For example, 66 px divided by zoom 1.5 and by zoom scale 2 gives 22 page units.
     */
    fun getHandleSize(): Float {
        val activity: PdfActivity = getHost()
        return magnifierSize / activity.zoom / getZoomScale()
    }

    /**
     * The selection is cleared even when the text is blank and nothing was copied.
     */
    override fun copySelection() {
        if (!getSelectedText().isBlank()) {
            val text: String = getSelectedText()
            val clipboard: ClipboardManager =
                AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("Selected text", text)
            clipboard.setPrimaryClip(clip)

            ToastUtils.makeText(AppContext.context, R.string.copied)
                .show()
        }
        clearSelection()
    }

    /**
     * The canvas is scaled by the zoom scale so that run bounds in page units reach display size.
     * It is then shifted by half the width gap expressed in page units. restoreToCount in finally
     * undoes both steps even if drawing throws.
     */
    override fun drawSelection(canvas: Canvas, pageIndex: Int) {
        if (!selectionEnabled) {
            return
        }
        val activity: PdfActivity = getHost()
        if (pageIndex != activity.currentPage) return

        val scaleX: Float = getZoomScale()

        val offsetX: Float =
            (viewWidth() - displayedPageWidth()) / 2f / scaleX

        val save: Int = canvas.save()
        try {
            canvas.scale(scaleX, scaleX)
            canvas.translate(offsetX, 0f)

            for (selectedRun: TextRun in selectedRuns) {
                canvas.drawRect(
                    selectedRun.bounds,
                    highlightPaint
                )
            }

            drawHandles(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * Runs are joined with newlines. An empty selection gives an empty string.
     */
    fun getSelectedText(): String {
        return selectedRuns.joinToString("\n")
    }

    fun getPageSize(): PageSize {
        val activity: PdfActivity = getHost()
        val pageIndex: Int = activity.currentPage
        val document = pageTextStore.reader
        // MediaBox may be inherited from a parent node; when it is missing, U.S. Letter is used.
        val mediaBox: PDRectangle = document.getPage(pageIndex).mediaBox

        return PageSize(mediaBox.width, mediaBox.height)
    }

    /**
     * The displayed width divided by the MediaBox width. For example, 900 divided by 600 gives
     * 1.5.
     */
    fun getZoomScale(): Float {
        val pageWidth: Float = getPageSize().width
        return displayedPageWidth() / pageWidth
    }

    /**
     * Adds the host scroll offset to the screen-absolute raw coordinates, then divides by zoom.
     * For example, scroll 400 plus rawX 200 at zoom 2 gives 300.
     */
    fun toPdfPoint(event: MotionEvent): PointF {
        val activity: PdfActivity = getHost()
        val zoom: Float = activity.zoom
        val scrollX: Float = activity.scrollOffsetX.toFloat()
        val scrollY: Float = activity.scrollOffsetY.toFloat()
        val x: Float = (scrollX + event.rawX) / zoom
        val y: Float = (scrollY + event.rawY) / zoom
        return PointF(x, y)
    }

    /**
     * Does nothing unless a drag is active. Each moved point triggers a full reselection and a
     * SELECTION_PROGRESS notification.
     */
    fun updateDrag(x: Float, y: Float) {
        if (dragging) {
            val adjustedX: Float = x - dragOffsetX * getZoomScale()
            val adjustedY: Float = y - dragOffsetY * getZoomScale()

            if (startHandleHit) {
                startPoint.set(adjustedX, adjustedY)
                selectInRect()
            } else {
                endPoint.set(adjustedX, adjustedY)
                selectInRect()
            }

            val activity: PdfActivity = getHost()
            activity.refreshPdfView()
            onSelectionStateChanged(SelectionState.SELECTION_PROGRESS)
        }
    }

    /**
     * The union of all run bounds, scaled by zoom times the view width over the page width. With
     * no runs, the minimums stay at Int.MAX_VALUE.
     */
    fun getSelectionBounds(): RectF {
        val pageSize: PageSize = getPageSize()
        val scale: Float = viewWidth() / pageSize.width
        val activity: PdfActivity = getHost()
        val zoomScale: Float = activity.zoom * scale

        var minX = Int.MAX_VALUE.toFloat()
        var minY = Int.MAX_VALUE.toFloat()
        var maxX = 0f
        var maxY = 0f

        for (selectedRun: TextRun in selectedRuns) {
            val runBounds: RectF = selectedRun.bounds
            minX = minOf(minX, runBounds.left)
            minY = minOf(minY, runBounds.top)
            maxX = maxOf(maxX, runBounds.right)
            maxY = maxOf(maxY, runBounds.bottom)
        }
        return RectF(
            minX * zoomScale,
            minY * zoomScale,
            maxX * zoomScale,
            maxY * zoomScale
        )
    }

    /**
     * The magnifier is only dismissed on API 28 and higher, and only when dragging stops.
     */
    fun setDragging(v: Boolean) {
        dragging = v
        if (!v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pdfView.magnifier?.dismiss()
            }
        }
    }

    fun setSelectedRuns(w: List<TextRun>) {
        selectedRuns = w
        val activity: PdfActivity = getHost()

        activity.updateDoneButton(getSelectedText())
    }

    /**
     * Touching a handle keeps both points, so the drag continues the current selection. Otherwise
     * both points collapse to the touch, giving an empty range and SELECTION_START.
     */
    fun beginSelection(x: Float, y: Float) {
        hitTestHandles(x, y)

        if (!startHandleHit && !endHandleHit) {
            startPoint.set(x, y)
            endPoint.set(x, y)
            onSelectionStateChanged(SelectionState.SELECTION_START)
        }

        val activity: PdfActivity = getHost()
        activity.refreshPdfView()
    }

    /**
     * Converts the touch to page units, then tests it against each handle rectangle enlarged by 2
     * dp in pixels, for example 6 at density 3. Both flags can be true at once, and then the end
     * branch's offsets win.
     */
    fun hitTestHandles(
        x: Float,
        y: Float
    ) {
        val scale: Float = getZoomScale()
        val xPdf: Float = x / scale
        val yPdf: Float = y / scale
        val halfHandle: Int =
            (2 * AppContext.context.resources.displayMetrics.density)
                .toInt()

        startHandleHit =
                (
                        xPdf <= startHandleBounds.right + halfHandle &&
                                startHandleBounds.left - halfHandle <= xPdf &&
                                yPdf <= startHandleBounds.bottom + halfHandle) &&
                startHandleBounds.top - halfHandle <= yPdf
        endHandleHit =
                (
                        xPdf <= endHandleBounds.right + halfHandle &&
                                endHandleBounds.left - halfHandle <= xPdf &&
                                yPdf <= endHandleBounds.bottom + halfHandle) &&
                endHandleBounds.top - halfHandle <= yPdf

        if (startHandleHit || endHandleHit) {
            val halfHandleWidth: Int = (2 * AppContext.context.resources.displayMetrics.density).toInt()
            val scale2: Float = getZoomScale()

            val uX: Float = x / scale2
            val uY: Float = y / scale2

            // First run with the smallest rounded top
            var minRun: TextRun? = selectedRuns.fold(null as TextRun?) { min: TextRun?, r: TextRun ->
                if (min == null || FloatRounding.round(r.bounds.top) < FloatRounding.round(min.bounds.top)) r else min
            }
            // Half the topmost run's height is added to the y offset below. A selection with no
            // runs yields 0.
            var dragRunHeight: Float = minRun?.height ?: 0f

            // Last run with the largest rounded bottom
            var maxRun: TextRun? = selectedRuns.fold(null as TextRun?) { max: TextRun?, r: TextRun ->
                if (max == null || FloatRounding.round(r.bounds.bottom) >= FloatRounding.round(max.bounds.bottom)) r else max
            }
            var dragRunHeightEnd: Float = maxRun?.height ?: 0f

            if (startHandleHit) {
                // Measured from the start handle's right edge, less the same 2 dp margin used for
                // the hit test.
                dragOffsetX = (uX - startHandleBounds.right) -
                        halfHandleWidth

                dragOffsetY =
                    (uY - startHandleBounds.top) + dragRunHeight / 2f
            }

            if (endHandleHit) {
                // Measured from the end handle's left edge, which is the right edge of the last
                // run.
                dragOffsetX = uX - endHandleBounds.left

                dragOffsetY =
                    (uY - endHandleBounds.top) + dragRunHeightEnd / 2f
            }
        }
        // Taken on every call, hit or not, so the crossing test compares against the rectangles as
        // they were at touch time.
        previousStartBounds = RectF(startHandleBounds)
        previousEndBounds = RectF(endHandleBounds)
    }

    /**
     * Places a square of getHandleSize to the left of the topmost run and another to the right of
     * the bottommost run, then derives handlesSwapped. It returns early with no selection, leaving
     * the old rectangles in place.
     */
    fun updateHandleRects() {
        val sel: List<TextRun> = selectedRuns
        if (sel.isEmpty()) return

        // minByOrNull keeps the first of several runs whose tops round to the same value.
        val firstRun: TextRun? = sel.minByOrNull { FloatRounding.round(it.bounds.top) }
        startHandleBounds.set(
            firstRun!!.bounds.left - getHandleSize(),
            firstRun.top,
            (firstRun.bounds.left - getHandleSize()) + getHandleSize(),
            firstRun.top + getHandleSize()
        )

        // Reversed so that the last of equally low runs wins
        val lastRun: TextRun? = sel.asReversed().maxByOrNull { FloatRounding.round(it.bounds.bottom) }
        endHandleBounds.set(
            lastRun!!.bounds.right,
            lastRun.top,
            (lastRun.bounds.right) + getHandleSize(),
            lastRun.top + getHandleSize()
        )

        // A corner radius of half the side. The start handle is rounded on top and the end handle
        // on the bottom.
        val r: Float = getHandleSize() / 2

        startHandlePath.addRoundRect(startHandleBounds, r, r, roundTop = true, roundBottom = false)
        endHandlePath.addRoundRect(endHandleBounds, r, r, roundTop = false, roundBottom = true)

        val isMultiLines: Boolean = sel.size > 1

        // Dragging the start counts as swapped when the end handle moved lower, or further right
        // for a single run. For example, a previous end top of 100 and a new one of 140 with
        // several runs gives true.
        val handlesSwappedNow: Boolean =
            if (startHandleHit) {
                (isMultiLines &&
                        previousEndBounds.top < endHandleBounds.top) ||
                        (previousEndBounds.right < endHandleBounds.left &&
                                !isMultiLines)
            } else {
                (isMultiLines &&
                        previousStartBounds.top > startHandleBounds.top) ||
                        (previousStartBounds.left > startHandleBounds.left &&
                                !isMultiLines)
            }
        handlesSwapped = handlesSwappedNow
    }


    /**
     * Builds the rectangle straight from the two points without ordering them, then shifts it by
     * the width gap. Blocks are fetched and read under the store's lock, and the resulting runs
     * replace the selection.
     */
    fun selectInRect() {
        val activity: PdfActivity = getHost()
        val pageIndex: Int = activity.currentPage
        val scale: Float = getZoomScale()
        val offsetX: Float = viewWidth() - displayedPageWidth()
        var selRect: RectF = RectF(startPoint.x, startPoint.y, endPoint.x, endPoint.y)

        selRect.left -= offsetX
        selRect.right -= offsetX
        val store: PasswordTextReader = pageTextStore
        val result: List<TextRun> =
            synchronized(store) {
                store.fetchPage(pageIndex)
                val blocks: List<TextBlock>? =
                    store.pageCache[pageIndex]
                val safe: List<TextBlock> =
                    blocks ?: emptyList()
                InterpolatorUtils.collectRunsInRect(scale, selRect, safe)
            }

        setSelectedRuns(result)
    }
}
