/*
 * Ties the closing of the password text reader to the activity's lifecycle, then enables the copy,
 * marker, strike and underline tools. It also fades in the floating action button and makes it
 * clickable again.
 */
package app.actions

import androidx.lifecycle.Lifecycle
import app.pdf.archive.PasswordTextReader
import com.easy.apps.pdfreader.activity.PdfActivity

suspend fun enableEditTools(source: PasswordTextReader, activity: PdfActivity) {
    val lifecycle = activity.lifecycle
    // the source is closed right away or once the activity gets destroyed
    when (lifecycle.currentState) {
        Lifecycle.State.DESTROYED -> source.close()
        else -> lifecycle.addObserver(OneShotStateObserver(Lifecycle.State.DESTROYED, lifecycle, source, 4))
    }
    val toolBox = activity.binding.toolBox
    val tools = arrayOf(toolBox.copy, toolBox.marker, toolBox.strike, toolBox.underline)
    tools.forEach { tool -> tool.isEnabled = true }
    activity.binding.fab.animate().alpha(1f).start()
    activity.binding.fab.isClickable = true
}
