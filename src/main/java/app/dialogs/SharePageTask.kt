/*
 * Shares the menu's current page as a JPEG. It renders the page on the IO dispatcher, writes it to
 * the cache directory under a name built from the title and page number, and shares it through a
 * content uri. On both success and failure, it joins the job launched through ViewUtils before
 * dismissing the progress dialog.
 */
package app.dialogs

import android.graphics.Bitmap
import android.net.Uri
import app.util.ViewUtils
import app.util2.AppContext
import app.util2.BitmapLoader
import app.util2.ShareUtils
import app.util2.ToastUtils
import com.easy.apps.commons.ui.dialogs.ProgressDialog
import com.easy.apps.pdfreader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SharePageTask(private val menu: PdfMenuDialog) {

    suspend fun run(scope: CoroutineScope) {
        val job = ViewUtils.launchCoroutine(scope)
        val bitmap = withContext(Dispatchers.IO, PdfPageRenderer(menu, null) as suspend CoroutineScope.() -> Bitmap?)

        if (bitmap != null) {
            val baseName = menu.binding.title.text.toString().substringBeforeLast('.')
            val pageLabel = menu.context!!.resources.getString(R.string.page).lowercase()
            // For example, the title "report.pdf" on page 3, with a page string of "Page", gives
            // "report_page-3.jpg".
            val fileName = "${baseName}_${pageLabel}-${menu.currentPage}.jpg"

            val outputFile = File(menu.requireContext().cacheDir, fileName)

            withContext(Dispatchers.IO, BitmapJpegSaver(bitmap, outputFile, null) as suspend CoroutineScope.() -> Boolean)

            val uri = BitmapLoader.toContentUri(Uri.parse(outputFile.absolutePath))
            ShareUtils.shareUri(menu.requireContext(), uri, "image/jpeg")

            job.join()
            ProgressDialog.dismiss(menu.requireActivity())
            menu.dismiss()
        } else {
            ToastUtils.error(
                menu.context ?: AppContext.context(),
                R.string.unexpected_error
            ).show()
            job.join()
            ProgressDialog.dismiss(menu.requireActivity())
        }
    }
}
