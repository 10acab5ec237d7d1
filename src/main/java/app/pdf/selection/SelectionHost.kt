package app.pdf.selection

import selection.DrawState

/** The viewer that the edit tools draw over: its page, zoom and scroll, in view pixels. */
interface SelectionHost {
    val currentPage: Int
    val zoom: Float
    val scrollOffsetX: Int
    val scrollOffsetY: Int

    fun onDrawStateChanged(drawState: DrawState)

    fun refreshPdfView()
}
