/*
 * Deletes PDF files one at a time and reports a failure with a toast before moving on. The
 * activity's cache and selection are updated only for files that no longer exist afterwards. The
 * progress dialog is dismissed only after the loop and the job started at the beginning have both
 * finished.
 */
package app.actions

import app.data.PdfFile
import app.util.ViewUtils
import app.util2.CrashLogger
import app.util2.ToastUtils
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.pdfreader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun deleteFiles(files: List<PdfFile>, dialogActivity: PdfBaseActivity<*>) = coroutineScope {
    val job = ViewUtils.launchCoroutine(this)
    files.forEach { file ->
        try {
            withContext(Dispatchers.IO, DeleteCacheCoroutine(file, null) as suspend CoroutineScope.() -> Any?)
            // A file that still exists after the delete step counts as a failure, and
            // return@forEach skips only this file, like continue.
            if (withContext(Dispatchers.IO) { file.file.exists() }) {
                ToastUtils.fromResource(dialogActivity, R.string.delete_file_error).show()
                return@forEach
            }
            dialogActivity.pdfCache.removeByPath(file.path)
            dialogActivity.onPathSelected(file.path)
        } catch (e: Exception) {
            CrashLogger.getInstance().recordException(e)
            ToastUtils.fromResource(dialogActivity, R.string.delete_file_error).show()
        }
    }
    job.join()
    ProgressDialog.dismiss(dialogActivity)
}
