package app.pdf.selection

import android.graphics.Canvas
import android.view.MotionEvent
import com.easy.apps.pdfreader.activity.PdfActivity
import pdf.DocumentSaver

/**
 * An edit tool over the PDF view: while [enabled] it takes the touches the interceptor hands it,
 * draws over the pages and writes what was committed into the document on save.
 */
abstract class EditInterceptorListener(@JvmField val host: SelectionHost) {
    var enabled = false

    abstract fun onTouchEvent(ev: MotionEvent): Boolean

    fun intercept(ev: MotionEvent): Boolean = isActive() && onTouchEvent(ev)

    open fun isActive(): Boolean = enabled

    fun hasConfirmedChanges(): Boolean = hasCommittedStrokes()

    open fun hasCommittedStrokes(): Boolean = false

    open fun setSelectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun reset() = onReset()

    open fun onReset() = clear()

    open fun onDocumentLoaded(pdfDocument: DocumentSaver) {}

    open fun drawPage(canvas: Canvas, page: Int) {}

    open fun commit() {}

    open fun clear() {}

    open fun writeToDocument(pdfDocument: DocumentSaver) {}

    /** The PDF view's width in px. */
    fun viewWidth(): Float = (host as PdfActivity).binding.pdfView.width.toFloat()

    /** The current page's width in px as fitted in the view at zoom 1. */
    fun displayedPageWidth(): Float = (host as PdfActivity).binding.pdfView.getPageSize(host.currentPage).width
}
