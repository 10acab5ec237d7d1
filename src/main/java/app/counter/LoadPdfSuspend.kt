/*
 * Loads a PDF from a content URI into the given PdfViewModel, storing the parsed document and then
 * a new six-entry page cache; any failure is printed and swallowed.
 */
package app.counter

import android.content.Context
import android.net.Uri
import app.util3.PageCache
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.CoroutineScope

class LoadPdfSuspend(
        private val context: Context,
        private val uri: Uri,
        private val viewModel: PdfViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // checkNotNull turns a null stream into an IllegalStateException, which the catch
            // below handles.
            val stream = checkNotNull(context.contentResolver.openInputStream(uri))
            stream.use { source ->
                val doc = PDDocument.load(
                        source,
                        "",
                        MemoryUsageSetting.setupMainMemoryOnly()
                )
                // The document is stored before the cache, so a failure in between leaves
                // pdfDocument set and cache unchanged.
                viewModel.pdfDocument = doc
                val cache = PageCache(6)
                doc.numberOfPages
                viewModel.cache = cache
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
