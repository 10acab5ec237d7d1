/*
 * Lists recently opened PDFs as a read-only list. A tap sends the file's path bundle to the parent
 * under the "pdf_click" result key instead of opening it here. Rows hide their menu and drop
 * long-press, pull-to-refresh is switched off, and the empty view depends on scanning state,
 * storage permission and the item count. The overrides are final, so subclasses of this open class
 * keep this behavior.
 */
package app.bookmarks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.data.PdfFile
import app.pdf.open.pathBundle
import app.pdflist.PdfViewHolder
import app.pdflist2.RecentPdfViewModel
import app.util2.hasStoragePermission
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding
import com.easy.apps.pdfreader.databinding.ItemPdfBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class RecentPdfFragment : HiltViewModelFragmentBase<RecentPdfViewModel>() {
    private val viewModel: RecentPdfViewModel by viewModels()

    final override fun createViewModel() = viewModel

    final override fun onPdfSelected(pdfFile: PdfFile) {
        val b = pdfFile.path.pathBundle()
        // FragmentManager holds the result until a listener for "pdf_click" is registered, keeping
        // only the latest one for that key.
        parentFragmentManager.setFragmentResult("pdf_click", b)
    }

    final override fun onItemBound(pdfFile: PdfFile, viewHolder: PdfViewHolder) {
        val binding = viewHolder.binding as ItemPdfBinding
        // INVISIBLE rather than GONE keeps the menu's space, so the row layout stays the same
        // width.
        binding.menu.visibility = View.INVISIBLE
        // This runs on every bind because view holders are recycled and could otherwise keep a
        // listener set elsewhere.
        viewHolder.itemView.setOnLongClickListener(null)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding as FragmentPdfListBinding
        b.swipeRefreshLayout.isEnabled = false
    }

    final override fun onSelectionCountChanged(count: Int) {
        val binding = binding as FragmentPdfListBinding
        // Example: no scan running, permission granted and count 0 gives VISIBLE; a running scan
        // or a count of 3 gives GONE.
        binding.emptyPdf.visibility = if (!fileSource.scanningFlow.value && requireContext().hasStoragePermission() && count <= 0) View.VISIBLE else View.GONE
    }
}
