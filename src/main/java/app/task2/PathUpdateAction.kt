package app.task2

import app.actions.PdfBaseActivity

/**
 * Runs once the media store knows a moved path: kind 1 tells [activity] on its main thread that
 * [oldPath] is now [newPath].
 */
class PathUpdateAction(val activity: PdfBaseActivity<*>, val newPath: String, val oldPath: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread { activity.onPathRenamed(oldPath, newPath) }
    }
}
