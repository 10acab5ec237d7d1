/*
 * Shows the PDFs of one folder, whose path arrives through the "folderPath" argument that create
 * puts in the arguments bundle. The view model is built by FolderViewModelFactory, which reads
 * pdfCache, fileRepository and folderPath back from this fragment. The delegate creates it only on
 * first access, so Hilt must have injected pdfCache and the arguments must be set before then.
 */
package app.bookmarks

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.args.ArgumentDelegate
import app.pdf.scan.PdfRepository
import app.pdflist2.FolderViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FolderFragment : HiltViewModelFragment<FolderViewModel>() {
    /**
     * The "folderPath" key used in create matches this property's name.
     */
    val folderPath: String by ArgumentDelegate

    @Inject lateinit var pdfCache: PdfRepository
    private val viewModel: FolderViewModel by viewModels(factoryProducer = { FolderViewModelFactory(this) })

    override fun createViewModel() = viewModel

    override fun created(savedInstanceState: Bundle?) {
        super.created(savedInstanceState)

        // Pull-to-refresh rescans, and is off while a scan runs.
        bindSwipeRefresh()
    }

    companion object {
        /** The PDFs of the folder at [path]. */
        fun create(path: String) = FolderFragment().apply { arguments = bundleOf("folderPath" to path) }
    }
}
