package app.counter

import android.content.Context
import android.net.Uri
import app.util3.PageCache
import kotlinx.coroutines.CoroutineScope

class LoadPdfSuspend(
        private val context: Context,
        private val uri: Uri,
        private val viewModel: PdfViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A null stream becomes IllegalStateException, handled by the catch below.
            val stream = checkNotNull(context.contentResolver.openInputStream(uri))
            stream.use { source ->
                val doc = le.a_2.k(
                        source,
                        "",
                        he.a_2(true, false, -1, -1)
                )
                viewModel.pdfDocument = doc
                val cache = PageCache(6)
                doc.g()
                viewModel.cache = cache
            }
        } catch (e: Exception) {
            // Errors are only printed; after a failure, pdfDocument or cache may stay unset.
            e.printStackTrace()
        }
    }
}
