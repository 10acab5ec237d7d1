/*
 * Renames the file at the activity's last rename path to a new name that keeps its extension and
 * parent folder, then updates the cache and notifies the activity. The disk step and the
 * bookkeeping step have separate try blocks, so a failure after the file is already renamed is
 * reported but not undone.
 */
package app.actions

import app.pdf.open.wrapPath
import app.util2.CrashLogger
import app.util2.ToastUtils
import com.easy.apps.pdfreader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun renameFile(activity: PdfBaseActivity<*>, newName: String) {
    val renamed: File
    try {
        val source = activity.lastRenamePath!!.wrapPath().file
        val ext = source.extension
        // For example, report.pdf with newName draft becomes draft.pdf in the same directory.
        renamed = File(source.parent, "$newName.$ext")
        if (renamed.exists()) {
            ToastUtils.fromText(activity, activity.getString(R.string.file_already_exists, newName)).show()
            return
        }
        val result = withContext(Dispatchers.IO, RenameFileCoroutine(source, renamed, null) as suspend CoroutineScope.() -> Any?)
        // Only an explicit false counts as failure, and any other result moves on.
        if (result == false) {
            ToastUtils.fromResource(activity, R.string.rename_file_error).show()
            return
        }
    } catch (e: Exception) {
        CrashLogger.getInstance().recordException(e)
        ToastUtils.fromResource(activity, R.string.rename_file_error).show()
        return
    }
    try {
        val renamedPath = renamed.absolutePath
        activity.pdfCache.renamePath(activity.lastRenamePath!!, renamedPath)
        activity.onPathRenamed(activity.lastRenamePath!!, renamedPath)
        ToastUtils.fromResource(activity, R.string.renamed_successfully).show()
    } catch (e: Exception) {
        CrashLogger.getInstance().recordException(e)
        ToastUtils.fromResource(activity, R.string.rename_file_error).show()
    }
}
