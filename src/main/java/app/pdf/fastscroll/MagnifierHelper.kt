/*
 * Builds a Magnifier over a PDFView on API 29 and later, 140 dp wide by 70 dp tall with rounded
 * corners, placed one full width above the touch point; on older versions magnifier is null and
 * show does nothing.
 */
package app.pdf.fastscroll

import android.os.Build
import android.view.MotionEvent
import android.widget.Magnifier

import com.github.barteksc.pdfviewer.PDFView

@Suppress("DEPRECATION")
class MagnifierHelper(pdfView: PDFView) {

    val magnifier: Magnifier?
    val magnifierSize = pdfView.context.resources.displayMetrics.density * 140f

    init {
        magnifier = if (Build.VERSION.SDK_INT >= 29) {
            val builder = Magnifier.Builder(pdfView)
                .setCornerRadius(magnifierSize / 4)
            val size = magnifierSize.toInt()
            builder.setSize(size, size / 2).setDefaultSourceToMagnifierOffset(0, -size)
                .build()
        }else null
    }

    /** Shows the magnifier over the touch point (API 28 and later). */
    fun show(ev: MotionEvent) {
        if (Build.VERSION.SDK_INT >= 28) magnifier?.show(ev.x, ev.y)
    }

}
