package app.provider

import android.app.Activity
import app.dialogs.PdfMenuDialogInjector
import app.dialogs.RateDialogInjector
import app.split.SplitFragmentInjector
import com.easy.apps.commons.ui.dialogs.ManageExternalConfirmDialog
import com.easy.apps.commons.ui.dialogs.ManageExternalConfirmDialog_GeneratedInjector
import provider.SingletonComponentImpl

/** A fragment's component. */
open class FragmentComponentImpl(activity: Activity, singletonComponent: SingletonComponentImpl) :
    ActivityComponentImpl(activity, singletonComponent), PdfMenuDialogInjector, RateDialogInjector,
    SplitFragmentInjector, ManageExternalConfirmDialog_GeneratedInjector {
    fun selectablePlugin() = createSelectablePlugin()

    // The dialog has no injected fields.
    override fun injectManageExternalConfirmDialog(manageExternalConfirmDialog: ManageExternalConfirmDialog) {}
}
