/*
 * Wraps each screen's default view-model factory in one Factory that first looks up the requested
 * class in a fixed id table. A match builds the view model through ProviderFactory with the
 * application's singleton and kind 1. A miss goes to the wrapped factory unchanged. The activity,
 * fragment and DefaultViewModelFactories entry points all return this same Factory.
 */
package app.util2

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.counter.PdfViewModel
import app.crop.CropImagesViewModel
import app.pageselect.PageSelectionViewModel
import app.pdflist2.AllPdfsViewModel
import app.pdflist2.FolderListViewModel
import app.pdflist2.PdfLoadingViewModel
import app.pdflist2.RecentPdfViewModel
import app.pdflist2.SelectedPdfViewModel
import app.provider.ProviderFactory
import managers.singletonOf
import merge.MergeViewModel

/**
 * View-model factories of the injected screens: the view models the app builds from its own
 * objects come from [ProviderFactory] (kind 1, by id); any other goes to the screen's default factory.
 */
object HiltViewModelFactories {
    /**
     * Ids 0 to 8 are what ProviderFactory receives. The lookup matches only the exact class, so a
     * subclass goes to the delegate.
     */
    private val ids = mapOf(
        PdfLoadingViewModel::class.java to 0, CropImagesViewModel::class.java to 1,
        SelectedPdfViewModel::class.java to 2, AllPdfsViewModel::class.java to 3,
        RecentPdfViewModel::class.java to 4, MergeViewModel::class.java to 5,
        PageSelectionViewModel::class.java to 6, FolderListViewModel::class.java to 7, PdfViewModel::class.java to 8,
    )

    private class Factory(val activity: Activity, val delegate: ViewModelProvider.Factory) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // For example, MergeViewModel maps to 5. An unlisted class is created by the delegate
            // with the same extras.
            val id = ids[modelClass] ?: return delegate.create(modelClass, extras)
            return ProviderFactory<T>(singletonOf(activity.application), id, 1).get()
        }
    }

    @JvmStatic
    fun forActivity(activity: Activity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        Factory(activity, delegate)

    @JvmStatic
    fun createFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        Factory(fragment.requireActivity(), delegate)

    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) = createFactory(fragment, delegate)
}

/**
 * Forwards to forActivity, so activity screens get the same id lookup.
 */
object DefaultViewModelFactories {
    @JvmStatic
    fun getActivityFactory(activity: Activity, delegate: ViewModelProvider.Factory) =
        HiltViewModelFactories.forActivity(activity, delegate)
}
