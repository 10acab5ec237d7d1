package app.pdf.selection

import android.graphics.Canvas

/** An edit tool that selects text on the current page. */
abstract class SelectionHandler(host: SelectionHost) : EditInterceptorListener(host) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getHost(): T = host as T

    abstract fun isDragEnabled(): Boolean

    abstract fun isSelectionEnabled(): Boolean

    override fun isActive(): Boolean = isSelectionEnabled()

    abstract fun copySelection()

    abstract fun drawSelection(canvas: Canvas, pageIndex: Int)
}
