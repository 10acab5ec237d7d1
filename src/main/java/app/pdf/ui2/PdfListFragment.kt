package app.pdf.ui2

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.bookmarks.ViewModelLazyProvider
import merge.MergeViewModel
import app.merge.adapters.PdfListAdapter
import app.ui2.DispatchingObserver
import app.util2.HiltViewModelFactories
import com.easy.apps.commons.ui.CommonFragment
import app.pdflist2.RecentPdfViewModel
import com.easy.apps.pdfreader.databinding.FragmentPdfListBinding

@Suppress("UNCHECKED_CAST")
class PdfListFragment : CommonFragment<FragmentPdfListBinding>() {
    /**
     * The producer reads viewModel, so the first access needs an attached fragment.
     */
    val adapter: Lazy<Any> = lazy(DeferredAction(0, this))
    val viewModel: ViewModelLazy<MergeViewModel>
    val pdfListViewModel: ViewModelLazy<RecentPdfViewModel>

    init {
        // Activity-scoped, so it is the same instance MergeFragment gets in the same activity.
        viewModel = ViewModelLazy(
            MergeViewModel::class,
            PdfListOwnerLambda<ViewModelStore>(this, 0),
            PdfListOwnerLambda<ViewModelProvider.Factory>(this, 2),
            PdfListOwnerLambda<CreationExtras>(this, 1)
        )
        // the fragment itself is the store owner of this view model
        val ownerProducer = PdfListOwnerLambda<ViewModelStoreOwner>(this, 3)
        // Resolved once without locking, so it must only be touched from one thread.
        val owner = lazy(LazyThreadSafetyMode.NONE) { LazyStoreLambda(0, ownerProducer).invoke() as ViewModelStoreOwner }
        // Its owner is this fragment, so recent files are kept per fragment and cleared when the
        // fragment is finally destroyed. The factory is the injected one, which builds it.
        pdfListViewModel = ViewModelLazy(
            RecentPdfViewModel::class,
            ViewModelLazyProvider(owner, 14) as () -> ViewModelStore,
            { HiltViewModelFactories.createFactory(this, defaultViewModelProviderFactory) },
            ViewModelLazyProvider(owner, 15) as () -> CreationExtras
        )
    }

    override fun created(savedInstanceState: Bundle?) {
        val binding = binding
        binding.swipeRefreshLayout.isEnabled = false
        val binding2 = binding
        binding2.recycler.adapter = adapter.value as PdfListAdapter
        val model = pdfListViewModel.value
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        model.liveItems.observe(viewLifecycleOwner, DispatchingObserver(2, this))
    }
}
