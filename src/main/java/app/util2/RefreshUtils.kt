package app.util2

import android.os.Handler
import android.os.Looper
import app.pdf.selection.SelectionHandler

/** Redraws the tool's viewer [times] more times, [delayMillis] apart, while a selection settles. */
fun SelectionHandler.scheduleRefresh(times: Int, delayMillis: Long) {
    val handler = Handler(Looper.getMainLooper())
    for (i in 1..times) handler.postDelayed({ host.refreshPdfView() }, i * delayMillis)
}
