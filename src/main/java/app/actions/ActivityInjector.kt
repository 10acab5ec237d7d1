/*
 * Sets up dependencies for a screen once its context is available, choosing the screen by the
 * integer kind given at construction. Most kinds cast target to the matching activity (or its
 * Hilt_ base class) and check and set its injected flag. They then read singletonComponent from
 * the activity's generated component, viewed as ActivityEntryPoint, and copy provider results into
 * the activity's fields. Kinds 13 to 16 and 19 hand off to the activity's own inject(), and kind
 * 12 sets up the AppCompat delegate instead of injecting. The kind must match target's real class,
 * or the cast throws ClassCastException.
 */
package app.actions

import android.app.Activity
import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.Hilt_PdfSavedActivity
import com.easy.apps.pdfreader.activity.ImageCropActivity
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import com.easy.apps.pdfreader.activity.PaywallActivity
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.activity.PdfSavedActivity
import com.easy.apps.pdfreader.activity.SearchActivity
import com.easy.apps.pdfreader.activity.SettingsActivity
import com.easy.apps.pdfreader.activity.Splash
import com.easy.apps.pdfreader.activity.image_select.Hilt_ImageSelectionActivityITP
import com.easy.apps.pdfreader.activity.image_select.Hilt_ImageSelectionActivityMAP
import com.easy.apps.pdfreader.activity.image_select.ImageSelectionActivityITP
import com.easy.apps.pdfreader.activity.image_select.ImageSelectionActivityMAP
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.activity.select.FileSelectActivity
import com.easy.apps.pdfreader.activity.select.Hilt_LockPdfSelectActivity
import com.easy.apps.pdfreader.activity.select.Hilt_PrintPdfSelectActivity
import com.easy.apps.pdfreader.activity.select.Hilt_UnlockPdfSelectActivity
import com.easy.apps.tools.merge.MergeActivity
import com.easy.apps.tools.merge.MergeSuccessActivity
import com.easy.apps.tools.split.activity.Hilt_SplitFileSelectActivity
import com.easy.apps.tools.split.activity.SplitSuccessActivity
import com.easy.apps.tools.split.activity.SplittingActivity
import app.provider.ActivityEntryPoint
import app.preferences.DocumentScanLauncher
import permission.AllFilesPermissionLauncher
import app.imageselect.ImageSelectionActivityITPInjector
import app.imageselect.ImageSelectionActivityMAPInjector
import app.main.MainActivityInjector
import app.merge.MergeActivityInjector
import app.merge.MergeSuccessActivityInjector
import app.split.SplitSuccessActivityInjector
import app.split.SplittingActivityInjector

/**
 * Holds one target and one kind, so each onContextAvailable call runs only that kind's branch.
 * Example: kind 8 expects a Splash and fills prefApp, appOpenAdManager and fileScanner.
 */
public class ActivityInjector(private val target: AppCompatActivity, private val kind: Int) : OnContextAvailableListener {
    /**
     * The context argument is never read; every branch works on target.
     */
    override fun onContextAvailable(context: Context) {
        // Kind is never range-checked. Any value outside 0 to 20, negatives included, falls to the
        // else branch and is treated as a SplittingActivity.
        when (kind) {
            0 -> {
                val folderActivity: FolderActivity = target as FolderActivity
                // The flag is set before any provider is read, so fields are filled at most once
                // per activity instance even if this listener fires again.
                if (!folderActivity.injected) {
                    folderActivity.injected = true
                    // The generated component is cast first to this screen's injector type and
                    // then to ActivityEntryPoint, whose singletonComponent exposes the providers.
                    // If the component implements neither type, the cast throws.
                    val component = (folderActivity.generatedComponent() as FolderActivityInjector as ActivityEntryPoint).singletonComponent
                    folderActivity.prefSettings = component.preferencesProvider.get()
                    folderActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                }
            }

            1 -> {
                val cropActivity: ImageCropActivity = target as ImageCropActivity
                if (!cropActivity.injected) {
                    cropActivity.injected = true
                    val component = (cropActivity.generatedComponent() as ImageCropActivityInjector as ActivityEntryPoint).singletonComponent
                    cropActivity.prefSettings = component.preferencesProvider.get()
                    cropActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                }
            }

            2 -> {
                val prepareActivity: ImagePrepareActivity = target as ImagePrepareActivity
                if (!prepareActivity.injected) {
                    prepareActivity.injected = true
                    // Unlike most branches, the entry point is kept in a local because its
                    // activity is needed below to build the DocumentScanLauncher.
                    val entryPoint: ActivityEntryPoint = prepareActivity.generatedComponent() as ImagePrepareActivityInjector as ActivityEntryPoint
                    val component = entryPoint.singletonComponent
                    prepareActivity.prefSettings = component.preferencesProvider.get()
                    prepareActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    // An interstitial loader is also given to kinds 4, 5, 17, 18, 20 and the else
                    // case.
                    prepareActivity.interstitialLoader = component.interstitialLoaderProvider.get()
                    prepareActivity.scanLauncher = DocumentScanLauncher(entryPoint.activity)
                }
            }

            3 -> {
                val paywallActivity: PaywallActivity = target as PaywallActivity
                if (!paywallActivity.injected) {
                    paywallActivity.injected = true
                    val component = (paywallActivity.generatedComponent() as PaywallActivityInjector as ActivityEntryPoint).singletonComponent
                    paywallActivity.prefSettings = component.preferencesProvider.get()
                    paywallActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    // prefApp comes from the app-state provider. Kinds 4, 8 and 11 fill the same
                    // field from it.
                    paywallActivity.prefApp = component.appStatePreferencesProvider.get()
                }
            }

            4 -> {
                val pdfActivity: PdfActivity = target as PdfActivity
                if (!pdfActivity.injected) {
                    pdfActivity.injected = true
                    val component = (pdfActivity.generatedComponent() as PdfActivityInjector as ActivityEntryPoint).singletonComponent
                    pdfActivity.prefSettings = component.preferencesProvider.get()
                    pdfActivity.pdfCache = component.fileRepositoryProvider.get()
                    // The provider is called twice in this branch. This first result is dropped,
                    // and only the one below is stored in prefPdfLastPage.
                    component.documentPreferencesProvider.get()
                    pdfActivity.prefSettings = component.readerPreferencesProvider.get()
                    pdfActivity.prefApp = component.appStatePreferencesProvider.get()
                    pdfActivity.interstitialLoader = component.interstitialLoaderProvider.get()
                    pdfActivity.prefPdfLastPage = component.documentPreferencesProvider.get()
                    // prefPdfLastPage and docFileSource are filled only in this branch.
                    pdfActivity.docFileSource = component.documentRepositoryProvider.get()
                }
            }

            5 -> {
                // The flag and the component are reached through the Hilt_PdfSavedActivity base.
                // The same object is then downcast to PdfSavedActivity to reach its fields, so
                // both casts must succeed.
                val hiltSavedActivity: Hilt_PdfSavedActivity = target as Hilt_PdfSavedActivity
                if (!hiltSavedActivity.injected) {
                    hiltSavedActivity.injected = true
                    val injector: PdfSavedActivityInjector = hiltSavedActivity.generatedComponent() as PdfSavedActivityInjector
                    val savedActivity: PdfSavedActivity = hiltSavedActivity as PdfSavedActivity
                    val component = (injector as ActivityEntryPoint).singletonComponent
                    savedActivity.prefSettings = component.preferencesProvider.get()
                    savedActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    savedActivity.interstitialLoader = component.interstitialLoaderProvider.get()
                }
            }

            6 -> {
                // Kinds 0, 1, 6 and 7 fill exactly the same two fields, prefSettings and pdfCache.
                val searchActivity: SearchActivity = target as SearchActivity
                if (!searchActivity.injected) {
                    searchActivity.injected = true
                    val component = (searchActivity.generatedComponent() as SearchActivityInjector as ActivityEntryPoint).singletonComponent
                    searchActivity.prefSettings = component.preferencesProvider.get()
                    searchActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                }
            }

            7 -> {
                val settingsActivity: SettingsActivity = target as SettingsActivity
                if (!settingsActivity.injected) {
                    settingsActivity.injected = true
                    val component = (settingsActivity.generatedComponent() as SettingsActivityInjector as ActivityEntryPoint).singletonComponent
                    settingsActivity.prefSettings = component.preferencesProvider.get()
                    settingsActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                }
            }

            8 -> {
                val splash: Splash = target as Splash
                if (!splash.injected) {
                    splash.injected = true
                    // Splash gets neither prefSettings nor pdfCache. It takes app state, an ad
                    // loader from splashAdLoaderProvider and the document repository.
                    val component = (splash.generatedComponent() as SplashInjector as ActivityEntryPoint).singletonComponent
                    splash.prefApp = component.appStatePreferencesProvider.get()
                    splash.appOpenAdManager = component.splashAdLoaderProvider.get()
                    // fileScanner holds the document repository here and in kind 11.
                    splash.fileScanner = component.documentRepositoryProvider.get()
                }
            }

            9 -> {
                val hiltItpActivity: Hilt_ImageSelectionActivityITP = target as Hilt_ImageSelectionActivityITP
                if (!hiltItpActivity.injected) {
                    hiltItpActivity.injected = true
                    // Kinds 9 to 11 ask the activity for component() rather than
                    // generatedComponent(). The result is cast to the screen's injector type and
                    // then to ActivityEntryPoint.
                    val injector: ImageSelectionActivityITPInjector = hiltItpActivity.component() as ImageSelectionActivityITPInjector
                    val itp: ImageSelectionActivityITP = hiltItpActivity as ImageSelectionActivityITP
                    val component = (injector as ActivityEntryPoint).singletonComponent
                    itp.prefSettings = component.preferencesProvider.get()
                    itp.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    // Kinds 9 and 10 differ only in the activity class and injector type. Each
                    // stores the image repository as imageFilesSource.
                    itp.imageFilesSource = component.imageRepositoryProvider.get()
                }
            }

            10 -> {
                val hiltMapActivity: Hilt_ImageSelectionActivityMAP = target as Hilt_ImageSelectionActivityMAP
                if (!hiltMapActivity.injected) {
                    hiltMapActivity.injected = true
                    val injector: ImageSelectionActivityMAPInjector = hiltMapActivity.component() as ImageSelectionActivityMAPInjector
                    val map: ImageSelectionActivityMAP = hiltMapActivity as ImageSelectionActivityMAP
                    val component = (injector as ActivityEntryPoint).singletonComponent
                    map.prefSettings = component.preferencesProvider.get()
                    map.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    map.imageFilesSource = component.imageRepositoryProvider.get()
                }
            }

            11 -> {
                val mainActivity: MainActivity = target as MainActivity
                if (!mainActivity.injected) {
                    mainActivity.injected = true
                    // The entry point is kept because its activity builds both AllFilesPermissionLauncher
                    // and DocumentScanLauncher below.
                    val entryPoint: ActivityEntryPoint = mainActivity.component() as MainActivityInjector as ActivityEntryPoint
                    val component = entryPoint.singletonComponent
                    mainActivity.prefSettings = component.preferencesProvider.get()
                    mainActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    mainActivity.fileScanner = component.documentRepositoryProvider.get()
                    mainActivity.prefApp = component.appStatePreferencesProvider.get()
                    // Both launchers are built from the entry point's activity, not from the
                    // context argument.
                    val context: Activity = entryPoint.activity
                    mainActivity.allFilesPermissionLauncher = AllFilesPermissionLauncher(context)
                    mainActivity.docScanLauncher = DocumentScanLauncher(context)
                }
            }

            12 -> {
                // Kind 12 injects nothing and has no injected guard, so every call repeats the
                // delegate setup.
                val activity: AppCompatActivity = target
                val appCompatDelegate: AppCompatDelegate = activity.delegate
                // The view factory is installed before the delegate's onCreate, the same order
                // AppCompatActivity uses for its own delegate.
                appCompatDelegate.installViewFactory()
                // consumeRestoredStateForKey returns the bundle saved under this key and then
                // forgets it, so a second consume gets null. On a fresh start it is null and the
                // delegate starts without saved state.
                appCompatDelegate.onCreate(activity.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat"))
            }

            // Kinds 13 to 16 and 19 leave the flag check and field filling to the activity's own
            // inject().
            13 -> (target as FileSelectActivity).inject()

            14 -> (target as Hilt_LockPdfSelectActivity).inject()

            15 -> (target as Hilt_PrintPdfSelectActivity).inject()

            16 -> (target as Hilt_UnlockPdfSelectActivity).inject()

            17 -> {
                val mergeActivity: MergeActivity = target as MergeActivity
                if (!mergeActivity.injected) {
                    mergeActivity.injected = true
                    val component = (mergeActivity.generatedComponent() as MergeActivityInjector as ActivityEntryPoint).singletonComponent
                    mergeActivity.prefSettings = component.preferencesProvider.get()
                    mergeActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    mergeActivity.interstitialLoader = component.interstitialLoaderProvider.get()
                }
            }

            18 -> {
                val mergeSuccessActivity: MergeSuccessActivity = target as MergeSuccessActivity
                if (!mergeSuccessActivity.injected) {
                    mergeSuccessActivity.injected = true
                    val component = (mergeSuccessActivity.generatedComponent() as MergeSuccessActivityInjector as ActivityEntryPoint).singletonComponent
                    mergeSuccessActivity.prefSettings = component.preferencesProvider.get()
                    mergeSuccessActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    mergeSuccessActivity.interstitialLoader = component.interstitialLoaderProvider.get()
                }
            }

            19 -> (target as Hilt_SplitFileSelectActivity).inject()

            20 -> {
                val splitSuccessActivity: SplitSuccessActivity = target as SplitSuccessActivity
                if (!splitSuccessActivity.injected) {
                    splitSuccessActivity.injected = true
                    val component = (splitSuccessActivity.generatedComponent() as SplitSuccessActivityInjector as ActivityEntryPoint).singletonComponent
                    splitSuccessActivity.prefSettings = component.preferencesProvider.get()
                    splitSuccessActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    splitSuccessActivity.interstitialLoader = component.interstitialLoaderProvider.get()
                }
            }

            else -> {
                // Reached for kind 21 and every other unmatched value. A target of any other class
                // makes this cast throw.
                val splittingActivity: SplittingActivity = target as SplittingActivity
                if (!splittingActivity.injected) {
                    splittingActivity.injected = true
                    val component = (splittingActivity.generatedComponent() as SplittingActivityInjector as ActivityEntryPoint).singletonComponent
                    splittingActivity.prefSettings = component.preferencesProvider.get()
                    splittingActivity.pdfCache = component.fileRepositoryProvider.get()
                    component.documentPreferencesProvider.get()
                    splittingActivity.interstitialLoader = component.interstitialLoaderProvider.get()
                }
            }
        }
    }
}
