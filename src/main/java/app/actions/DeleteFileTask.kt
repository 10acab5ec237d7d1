/*
 * Deletes the file at a path on the IO dispatcher, then updates the activity's PDF cache and
 * selection; any failure, thrown or not, ends in the same delete-error toast.
 */
package app.actions

import app.util2.CrashLogger
import app.util2.ToastUtils
import com.easy.apps.pdfreader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DeleteFileTask(
    private val activity: PdfBaseActivity<*>,
    private val path: String
) {

    suspend fun run() {
        try {
            withContext(Dispatchers.IO, DeletePathCoroutine(path, null) as suspend CoroutineScope.() -> Any?)
            // Success is judged by the file being gone afterwards; the cache and the activity are
            // only updated once this check passes.
            if (withContext(Dispatchers.IO) { File(path).exists() }) {
                ToastUtils.fromRes(activity, R.string.delete_file_error).show()
                return
            }
            activity.pdfCache.removeByPath(path)
            activity.onPathSelected(path)
        } catch (e: Exception) {
            CrashLogger.getInstance().recordException(e)
            ToastUtils.fromRes(activity, R.string.delete_file_error).show()
        }
    }
}
