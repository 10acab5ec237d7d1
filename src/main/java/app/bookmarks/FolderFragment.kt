package app.bookmarks

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.args.ArgumentDelegate
import app.pdf.scan.PdfRepository
import app.pdflist2.FolderViewModel
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FolderFragment : HiltViewModelFragment<FolderViewModel>() {
    val folderPath: String by ArgumentDelegate

    @Inject lateinit var pdfCache: PdfRepository
    /**
     * The custom factory reads pdfCache and folderPath when the model is first created, so
     * injection and arguments must be ready before first access.
     */
    private val viewModel: FolderViewModel by viewModels(factoryProducer = { FolderViewModelFactory(this) })

    override fun createViewModel() = viewModel

    override fun created(savedInstanceState: Bundle?) {
        super.created(savedInstanceState)

        val swipeRefreshLayout = (binding as FragmentPdfListBinding).swipeRefreshLayout
        lifecycleScope.launch {
            val isLoading = sharedViewModel().isLoading
            // Sets the state from the current value first, then follows every change while
            // lifecycleScope is active.
            swipeRefreshLayout.isEnabled = !isLoading.value
            isLoading.collect { loading ->
                swipeRefreshLayout.isEnabled = !loading
            }
        }

        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared as soon as the update call returns, so it covers only its
            // synchronous part.
            swipeRefreshLayout.isRefreshing = true
            updateRecyclerLevelContentList(forced = true)
            swipeRefreshLayout.isRefreshing = false
        }
    }

    companion object
}
