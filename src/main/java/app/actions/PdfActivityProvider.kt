/*
 * Builds or runs one part of the reader screen, chosen by action. Action 0 returns a new
 * ScrollHandler tied to the activity's lifecycle scope, and 1 returns a PdfInkHandler over the pdf
 * view. Action 2 switches the window to full screen and returns Unit. Any other value shows the
 * system and app bars, then loads the document and returns Unit.
 */
package app.actions

import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.easy.apps.pdfreader.activity.PdfActivity
import app.pdf.fastscroll.ScrollHandler
import app.pdf.open.WindowBars
import app.pdf.selection.PdfInkHandler
import app.preferences.SwitchableHelper

internal class PdfActivityProvider(private val activity: PdfActivity, private val action: Int) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> ScrollHandler(activity, activity.lifecycleScope, SwitchableHelper(activity))
            1 -> PdfInkHandler(activity.binding.pdfView, activity)
            2 -> {
                val win: Window = activity.window
                val layout: ConstraintLayout = activity.binding.root
                win.setFlags(512, 512)
                // layoutInDisplayCutoutMode exists only from API 28, so older devices skip this
                // step and still hide the bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    win.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                WindowBars.controller.hideSystemBars(win, layout)
                Unit
            }
            else -> {
                val window2: Window = activity.window
                val layout2: ConstraintLayout = activity.binding.root
                WindowBars.controller.showSystemBars(window2, layout2)
                activity.showBars()
                // The document is loaded only after the system and app bars are shown again.
                activity.loadDocument()
                Unit
            }
        }
    }
}
