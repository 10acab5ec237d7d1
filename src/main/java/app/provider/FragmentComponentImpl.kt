/*
 * Extends the activity-level component with the fragment and dialog injector interfaces. Fragments
 * see everything their activity's component offers, plus their own entries.
 */
package app.provider

import android.app.Activity
import app.dialogs.FragmentComponentMarker
import app.dialogs.PdfMenuDialogInjector
import app.dialogs.RateDialogInjector
import app.pdf.actions.SplitPartRenameComponent
import app.split.SplitFragmentInjector
import com.easy.apps.commons.ui.dialogs.ManageExternalConfirmDialog
import com.easy.apps.commons.ui.dialogs.ManageExternalConfirmDialog_GeneratedInjector
import provider.SingletonComponentImpl

/** A fragment's component. */
open class FragmentComponentImpl(activity: Activity, singletonComponent: SingletonComponentImpl) :
    ActivityComponentImpl(activity, singletonComponent), PdfMenuDialogInjector, RateDialogInjector, FragmentComponentMarker,
    SplitFragmentInjector, SplitPartRenameComponent, ManageExternalConfirmDialog_GeneratedInjector {
    /**
     * Returns a new SelectionPresenter on each call, bound to the same activity, so two fragments
     * never share one.
     */
    fun selectablePlugin() = createSelectablePlugin()

    // The dialog has no injected fields.
    override fun injectManageExternalConfirmDialog(manageExternalConfirmDialog: ManageExternalConfirmDialog) {}
}
