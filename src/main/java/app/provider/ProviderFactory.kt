/*
 * Builds the app's injectable objects on demand, one Provider per fixed pair of kind and id. With
 * kind 0 it makes stores, scanners and ad managers from the App held by the component's context
 * module. Any other kind makes view models, whose inputs come from the component's other
 * providers: the repository, the preferences, the crop store and the file scanner. Those providers
 * must already be set on the component before get() runs. Each get() call runs a constructor
 * again.
 */
package app.provider

import ads.interstitial.AppOpenAdManager
import ads.interstitial.InterstitialManager
import bookmark.serial.BookmarkListConverter
import bookmark.BookmarkStore
import com.easy.apps.pdfreader.App
import app.crop.CropImagesViewModel
import app.crop.ImageCropStore
import app.counter.PdfViewModel
import merge.MergeViewModel
import app.pageselect.PageSelectionViewModel
import app.pdf.scan.FileScanner
import app.pdf.scan.FolderViewModel
import app.pdf.scan.PdfQueryLambda
import app.pdf.scan.PdfRepository
import app.pdflist2.AllPdfsViewModel
import app.pdflist2.FolderListViewModel
import app.pdflist2.PdfLoadingViewModel
import app.pdflist2.RecentPdfViewModel
import app.pdflist2.SelectedPdfViewModel
import app.prefs.AppStatePreferences
import app.prefs.GlideFileKeyStore
import app.prefs.PdfLastPageStore
import app.prefs.ReaderSettings
import app.ui.tasks.SwitchSupplier
import app.wrapper.MultiRoleAdapter
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The caller must pick T to match the class that kind and id select: get() casts the result to T
 * unchecked, so a mismatch fails later, where the value is used.
 */
class ProviderFactory<T>(val component: ActivityModuleComponent, val id: Int, val kind: Int): Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Kind 0 accepts ids 0 to 10 and every other kind accepts ids 0 to 8. Any id outside the
        // range throws AssertionError carrying that id.
        return when (kind) {
            0 -> {
                when (id) {
                    7 -> {
                        // The only setup this case does is assign the onAdLoaded callback.
                        AppOpenAdManager().apply {
                            onAdLoaded = SwitchSupplier(0)

                        }
                    }

                    0 -> {
                        // The context is cast to App, so a context of any other type makes this
                        // case fail with ClassCastException. The same holds for every case that
                        // reads component.contextModule.context.
                        AppStatePreferences(Preconditions.checkNotNullFromProvides(component.contextModule.context as App))
                    }

                    1 -> {
                        PdfRepository(Preconditions.checkNotNullFromProvides(component.contextModule.context as App))
                    }

                    2 -> {
                        GlideFileKeyStore(Preconditions.checkNotNullFromProvides(component.contextModule.context as App))
                    }

                    3 -> {
                        ReaderSettings(Preconditions.checkNotNullFromProvides(component.contextModule.context as App))
                    }

                    4 -> {
                        // This case sets only the pending callback, and it uses no context.
                        InterstitialManager().apply {
                            pendingCallback = PdfQueryLambda(13)
                        }
                    }

                    5 -> {
                        PdfLastPageStore(Preconditions.checkNotNullFromProvides(component.contextModule.context as App))
                    }

                    6 -> {
                        FileScanner(Preconditions.checkNotNullFromProvides(component.contextModule.context as App))
                    }

                    8 -> {
                        FolderViewModel(Preconditions.checkNotNullFromProvides(component.contextModule.context as App))
                    }

                    9 -> {
                        // The store gets the key string "crop_image" together with an adapter
                        // object.
                        ImageCropStore(
                            Preconditions.checkNotNullFromProvides(component.contextModule.context as App),
                            "crop_image", MultiRoleAdapter(15)
                        )
                    }

                    10 -> {
                        // The key string "pdf_bookmark" is paired with the converter for bookmark
                        // lists.
                        BookmarkStore(
                            Preconditions.checkNotNullFromProvides(component.contextModule.context as App), "pdf_bookmark",
                            BookmarkListConverter
                        )
                    }

                    else -> throw AssertionError(id)
                }

            }

            else -> {
                // This branch also runs for kind 1, kind 5 or any other value that is not 0,
                // because only 0 is tested.
                when (id) {
                    0 -> {
                        // Most of these view models take one exposed stream of the repository, not
                        // the whole repository, plus the preferences. Case 3 is the exception and
                        // receives the full repository.
                        PdfLoadingViewModel(
                            component.pdfRepositoryProvider.get().loadingPublic,
                            component.prefsProvider.get()
                        )
                    }

                    1 -> {
                        CropImagesViewModel(component.cropStoreProvider.get())
                    }

                    2 -> {
                        SelectedPdfViewModel(
                            component.pdfRepositoryProvider.get().selectionPublic,
                            component.prefsProvider.get()
                        )
                    }

                    3 -> {
                        AllPdfsViewModel(component.pdfRepositoryProvider.get(), component.prefsProvider.get())
                    }

                    4 -> {
                        RecentPdfViewModel(
                            component.pdfRepositoryProvider.get().pdfFilesPublic,
                            component.prefsProvider.get()
                        )
                    }

                    5 -> {
                        // Cases 5 and 6 need no injected dependencies.
                        MergeViewModel()
                    }

                    6 -> {
                        PageSelectionViewModel()
                    }

                    7 -> {
                        FolderListViewModel(
                            component.pdfRepositoryProvider.get().foldersPublic,
                            component.prefsProvider.get()
                        )
                    }

                    8 -> {
                        PdfViewModel(component.fileScannerProvider.get())
                    }

                    else -> throw AssertionError(id)
                }
            }
        } as T
    }
}
