package jg

import android.graphics.PointF
import com.tom_roush.pdfbox.pdmodel.PDPage

/** Turns points drawn over a page (px, y down) into the page's PDF user space (y up). */
class PageCoordinateMapper(page: PDPage) {
    private val box = page.mediaBox

    fun toPdfPoint(scale: Float, point: PointF): PointF =
        PointF(box.lowerLeftX + point.x * scale, box.upperRightY - point.y * scale)
}
