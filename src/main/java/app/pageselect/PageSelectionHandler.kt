/*
 * Routes fragment callbacks through one two-argument function type, choosing the work by kind.
 * Kind 0 receives the collector's scope and a published loader. It shows that loader's first
 * document and stops collecting. Kinds 1 and 2 receive a fragment result key and bundle, and
 * append pages from an imported PDF or from the imported image database. Any other kind sets the
 * grid's span count from the bundle.
 */
package app.pageselect

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.PdfLoader
import app.data.ImagePage
import app.util2.getImportedDatabase
import util.readPath

internal class PageSelectionHandler(private val fragment: PageSelectionFragment, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as CoroutineScope; val loader = p2 as PdfLoader
                // Only the first loaded document is shown
                result.cancel()
                fragment.pageAdapter.renderer = loader
                // Throws if the loader holds no renderers; loadPdfPages stores exactly one.
                val kv = loader.renderers.entries.first()
                fragment.showPages(File(kv.key), kv.value.pageCount)
            }
            1 -> {
                val s = p1 as String; val b = p2 as Bundle
                fragment.lifecycleScope.launch {
                    val file = File(checkNotNull(readPath(b)))
                    // Suspends until the view model publishes a loader, then takes that file's
                    // page count.
                    val pc = fragment.viewModel.loadDocument(file).pageCount
                    fragment.showPages(file, pc)
                }
            }
            2 -> {
                val s = p1 as String; val b = p2 as Bundle
                fragment.lifecycleScope.launch {
                    // The database is read on IO, and the pages are added back on the lifecycle
                    // scope's dispatcher.
                    val pl = withContext(Dispatchers.IO) {
                        val imgs = fragment.requireContext().getImportedDatabase()
                        imgs.pdfFiles().map { ImagePage(it.path) }
                    }
                    fragment.pageAdapter.addPages(pl)
                }
            }
            else -> {
                val s = p1 as String; val b = p2 as Bundle
                val glm = fragment.binding.recycler.layoutManager as GridLayoutManager
                // Falls back to the current span count, so a bundle without "count" changes
                // nothing.
                val span = b.getInt("count", glm.spanCount)
                if (glm.spanCount != span) {
                    glm.spanCount = span
                }
            }
        }
    }
}
