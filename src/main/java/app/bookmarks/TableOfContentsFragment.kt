/*
 * Lists a PDF's table of contents in a recycler. ProviderFactory builds both the host PdfActivity
 * (kind 0) and the adapter (kind 1), each lazily and only once. On creation the fragment attaches
 * the adapter and maps each entry of the viewer's table of contents to an item at level 0. It then
 * submits the items and shows the empty view when the list has none.
 */
package app.bookmarks

import android.os.Bundle
import androidx.core.view.isVisible
import app.pages.TableOfContentsAdapter
import app.pdflist.TableOfContentsHost
import app.pdflist.TableOfContentsItem
import app.util2.createSynchronizedLazy
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.databinding.FragmentTableOfContentsBinding

class TableOfContentsFragment : RecyclerHiltFragmentBase<FragmentTableOfContentsBinding, TableOfContentsAdapter>(), TableOfContentsHost {

    private val activityLazy by createSynchronizedLazy<PdfActivity>(ProviderFactory(this, 0))
    private val adapterLazy by createSynchronizedLazy<TableOfContentsAdapter>(ProviderFactory(this, 1))

    override fun created(bundle: Bundle?) {
        binding.recycler.adapter = adapterLazy
        // The host activity must be a PdfActivity, or ProviderFactory's cast throws.
        val pdfCoreTextBoxes = activityLazy.binding.pdfView.tableOfContents
        val tableOfContentsList = pdfCoreTextBoxes.map {
            TableOfContentsItem(
                coreTextBox = it,
                level = 0
            )
        }

        adapterLazy.submit(tableOfContentsList)
        binding.emptyView.isVisible = tableOfContentsList.isEmpty()
    }
}
