/*
 * Gives an activity's injection sites their activity and the app-wide singleton component. The
 * long list of injector interfaces adds no members here. It lets this one class stand as the
 * component that each of those activities and selection screens is injected from.
 * ActivityComponentImpl and FragmentComponentImpl extend it for fragments.
 */
package app.provider

import android.app.Activity
import app.actions.FolderActivityInjector
import app.actions.ImageCropActivityInjector
import app.actions.ImagePrepareActivityInjector
import app.actions.PaywallActivityInjector
import app.actions.PdfActivityInjector
import app.actions.PdfSavedActivityInjector
import app.actions.SearchActivityInjector
import app.actions.SettingsActivityInjector
import app.actions.SplashInjector
import app.fileselect.FileSelectComponent
import app.fileselect.LockPdfSelectComponent
import app.fileselect.PrintPdfSelectComponent
import app.fileselect.UnlockPdfSelectComponent
import app.imageselect.ImageSelectionActivityITPInjector
import app.imageselect.ImageSelectionActivityMAPInjector
import app.main.MainActivityInjector
import app.merge.MergeActivityInjector
import app.merge.MergeSuccessActivityInjector
import app.split.SplitSuccessActivityInjector
import app.split.SplittingActivityInjector
import provider.SingletonComponentImpl

/** An activity's component: the activity and the app-wide objects its fields are filled from. */
open class ActivityEntryPoint(
    @JvmField val activity: Activity,
    @JvmField val singletonComponent: SingletonComponentImpl,
) : FolderActivityInjector, ImageCropActivityInjector, ImagePrepareActivityInjector, PaywallActivityInjector,
    PdfActivityInjector, PdfSavedActivityInjector, SearchActivityInjector, SettingsActivityInjector, SplashInjector,
    FileSelectComponent, LockPdfSelectComponent, PrintPdfSelectComponent, UnlockPdfSelectComponent,
    ImageSelectionActivityITPInjector, ImageSelectionActivityMAPInjector, MainActivityInjector, MergeActivityInjector,
    MergeSuccessActivityInjector, SplitSuccessActivityInjector, SplittingActivityInjector {
    /**
     * The singleton component itself, seen through its ActivityModuleComponent type, so injection
     * sites reach the shared providers directly. It is the same object as singletonComponent, not
     * a copy.
     */
    @JvmField
    val moduleComponent: ActivityModuleComponent = singletonComponent
}
