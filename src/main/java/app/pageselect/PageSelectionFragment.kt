/*
 * Lists the pages of a PDF as thumbnails in a recycler and lets taps toggle each page's selection,
 * notifying the host activity whenever pages or selections change. On first creation for the
 * activity-scoped view model, it resolves the file path and password from the arguments on an IO
 * coroutine, then has the view model open the document. Loaders published by the view model, and
 * fragment results for imported PDFs, imported images and span count, are all routed to
 * PageSelectionHandler. The adapter's selections map and selectedItems list are kept in step by
 * onResult.
 */
package app.pageselect

import app.pages.PageAdapter
import app.pages.PageViewHolder
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ResultCallback
import com.easy.apps.commons.ui.CommonFragment
import com.easy.apps.commons.ui.RecyclerAdapter
import com.easy.apps.pdfreader.databinding.FragmentPageSelectionBinding
import com.easy.apps.tools.split.activity.SplittingActivity
import java.io.File
import app.preferences.KeyGenerator
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.FilePage
import app.data.Page
import app.pdf.PdfFiles
import app.pdf.open.PasswordRequest
import app.util2.AppCacheUtils
import app.util2.hide
import util.listenForResult
import util.readPath
import app.util2.show

/**
 * Receives page taps from the adapter as a ResultCallback.
 */
class PageSelectionFragment : CommonFragment<FragmentPageSelectionBinding>(), ResultCallback<Page> {
    val viewModel by activityViewModels<PageSelectionViewModel>()

    val pageAdapter by lazy { PageAdapter(requireContext(), this) }
    /**
     * Set only while attached, and only when the context implements PageSelectionHost.
     */
    private var host: PageSelectionHost? = null

    override fun onResult(item: Page) {
        // A tap selects the page, or unselects it when it is selected.
        val selected = pageAdapter.selections[item] == true
        pageAdapter.selections[item] = !selected
        if (selected) pageAdapter.selectedItems.remove(item) else pageAdapter.selectedItems.add(item)
        val rv = binding.recycler
        val ad = rv.adapter
        if (ad != null) {
            if (ad is RecyclerAdapter<*, *>) {
                // Refreshes every attached holder, so off-screen cached holders also redraw their
                // selection state.
                for (vh in ad.attachedHolders) (vh as? PageViewHolder)?.refreshSelection()
            } else {
                val lm = rv.layoutManager as? LinearLayoutManager
                if (lm != null) {
                    // Visits one position before the first visible item, up to the last visible
                    // one; for example, first 3, last 8 and 20 items give start 2 and end 9, so
                    // positions 2 to 8 are refreshed.
                    val start = max(0, lm.findFirstVisibleItemPosition() - 1)
                    val end = min(ad.itemCount, lm.findLastVisibleItemPosition() + 1)
                    for (i in 0 until (end - start)) {
                        (rv.findViewHolderForAdapterPosition(i + start) as? PageViewHolder)?.refreshSelection()
                    }
                }
            }
        }
        host?.let { (it as SplittingActivity).onPagesChanged() }
    }

    override fun created(savedInstanceState: Bundle?) {
        AppCacheUtils.logEvent("show_manage")
        binding.recycler.adapter = pageAdapter
        // Registered on every creation, so a re-created view also receives an already published
        // loader through handler kind 0.
        viewModel.observeFlow(lifecycleScope, PageSelectionHandler(this, 0))
        // The flag becomes true only after loadPdfPages publishes a loader, so the document is
        // opened once per view model.
        if (!viewModel.loaded) {
            lifecycleScope.launch(Dispatchers.IO) {
                val uri = Uri.fromFile(File(checkNotNull(readPath(requireArguments()))))
                val km = KeyGenerator(requireActivity())
                val p = requireArguments().getString("password") ?: ""
                // Suspends until the password request completes, then uses its result as the
                // document's Uri.
                val pf = PasswordRequest(km, uri, p).await() as Uri
                val src = PdfFiles.openPdfFromUri(pf, "")

                // Writes the key generator's password back into the arguments for later reads.
                requireArguments().putString("password", km.password as String?)
                // Runs in the view model's scope, so loading continues even if this fragment's
                // lifecycle scope ends.
                viewModel.viewModelScope.launch(Dispatchers.IO) { loadPdfPages(src, viewModel) }
            }
        }
        // Each result key gets its own handler kind: 1 for PDFs, 2 for images, 3 for span count.
        listenForResult("import_pdf_pages", PageSelectionHandler(this, 1))
        listenForResult("import_images_pages", PageSelectionHandler(this, 2))
        listenForResult("set_span_count", PageSelectionHandler(this, 3))
    }

    fun showPages(pdf: File, pc: Int) {
        binding.progressBar.show()
        // Adds one entry per page, with indices 0 to pc minus 1; for example, pc 3 gives pages 0,
        // 1 and 2 of the same path.
        pageAdapter.addPages(List(pc) { FilePage(pdf.absolutePath, it) })
        binding.progressBar.hide()
        host?.let { (it as SplittingActivity).onPagesChanged() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? PageSelectionHost
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }
}
