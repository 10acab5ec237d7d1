/*
 * Maps an integer kind to one computation on target, run afresh on every invoke: inflating view
 * bindings, building adapters and factories, reading dialog and intent arguments, running
 * WorkManager, Room, SQLite and saved-state steps, or calling a stored function. target is cast to
 * the type the chosen kind expects, so a mismatched or null target throws at the cast. Kinds
 * outside 0–28 all fall to the last branch, which builds a MergeFileAdapter whose remove callback
 * is bound to the view model value read at construction. Nothing is cached, so each call yields a
 * new result.
 */
package actions

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.SharedSQLiteStatement
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import kotlinx.serialization.PolymorphicSerializer
import com.easy.apps.commons.ui.dialogs.ProgressLineDialog
import com.easy.apps.docscanner.ui.PerspectiveCropView
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import com.easy.apps.pdfreader.activity.PaywallActivity
import com.easy.apps.pdfreader.activity.Splash
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.databinding.ActivitySplashBinding
import com.easy.apps.pdfreader.databinding.DialogProgressLineBinding
import com.easy.apps.pdfreader.databinding.MergeDialogProgressBinding
import com.easy.apps.pdfreader.databinding.SplitDialogProgressBinding
import com.easy.apps.pdfreader.databinding.SplitFragmentBinding
import app.split.SplitFragment
import app.merge.MergeProgressDialog
import app.merge.RenameMergeDialog
import app.merge.adapters.MergeFileAdapter
import app.pages.ImagePrepareAdapter
import app.pages.PageAdapter
import app.pages.FolderAdapter
import app.pages.FolderListAdapter
import app.pages.BookmarkAdapter
import app.dialogs.FolderSelectionSheet
import app.bookmarks.BookmarksFragment
import app.bookmarks.FolderViewModelFactory
import app.bookmarks.FolderFragment
import app.pageselect.PageSelectionFragment
import app.ui2.FolderListFragment
import app.pdf.actions.RenameSplitPartDialog
import app.pdf.actions.SplitProgressDialog
import app.pdf.ui2.MergeFragment
import java.util.concurrent.Callable
import pages.PagesAdapter

// Lazily evaluated values built from target, selected by kind.
class SwitchFactory(val kind: Int, val target: Any?) : () -> Any?
{
    override fun invoke(): Any? =
        when (kind)
        {
            // The magnifier is attached to the crop view's parent, so that parent must also be a
            // View or the cast throws.
            0 -> MagnifierHolder((target as PerspectiveCropView).parent as View)

            // Yields an empty string when the dialog has no arguments or no name entry; kind 28
            // reads the merge dialog the same way.
            1 -> (target as RenameSplitPartDialog).arguments?.getString("name") ?: ""

            2 -> SplitDialogProgressBinding.inflate((target as SplitProgressDialog).layoutInflater)

            3 -> (target as ViewModelStoreOwner).viewModelStore

            4 -> SplitFragmentBinding.inflate((target as SplitFragment).layoutInflater)

            // Runs the Runnable on the calling thread and returns Unit; kind 6 instead returns
            // whatever the Callable yields and lets its exceptions through.
            5 -> (target as Runnable).run()

            6 -> (target as Callable<*>).call()

            7 -> (target as SharedSQLiteStatement).acquire()

            8 ->
            {
                // The enqueue step runs synchronously on the calling thread, and the result is
                // Unit.
                EnqueueRunnable(target as WorkContinuationImpl).run()
            }

            9 ->
            {
                // On API 34 and above, cancelAll runs before the per-job cancellation.
                (target as WorkManagerImpl).rescheduleEligibleWork()
            }

            10 -> DialogProgressLineBinding.inflate((target as ProgressLineDialog).layoutInflater)
            11 -> (target as ImagePrepareActivity).run { ImagePrepareAdapter(this) }
            // Gives false when the activity has no intent or the extra is absent.
            12 -> (target as PaywallActivity).intent?.getBooleanExtra("visible_no_shown", false) ?: false
            13 -> ActivitySplashBinding.inflate((target as Splash).layoutInflater)
            // Returns target unchanged, null included; this is the only kind that accepts a null
            // target.
            14 -> target
            // The name ":memory:" asks SQLite for a private in-memory database, so every call
            // opens a new, empty one.
            15 -> (target as SQLiteDriver).open(":memory:")
            16 -> (target as MainActivity).run { PagesAdapter(this) }
            17 -> (target as Array<*>).iterator()
            18 ->
            {
                // Creates a controller for the owner and attaches it; what invoke returns is the
                // result of performAttach, Unit.
                SavedStateRegistryController.create(target as SavedStateRegistryOwner).performAttach()
            }
            // The adapter gets the sheet's hostContext rather than a context from requireContext.
            19 -> (target as FolderSelectionSheet).run { FolderAdapter(hostContext, this) }
            20 -> (target as BookmarksFragment).run { BookmarkAdapter(requireContext(), this) }
            21 -> (target as FolderFragment).run { FolderViewModelFactory(this) }
            22 -> (target as PageSelectionFragment).run { PageAdapter(requireContext(), this) }
            23 -> (target as FolderListFragment).run { FolderListAdapter(requireContext(), this) }
            24 ->
            {
                // The name is resolved under noBackupFilesDir when the helper was built with
                // useNoBackupDirectory; WAL follows the helper's setting.
                (target as SupportSQLiteOpenHelper).writableDatabase
            }
            25 -> (target as PolymorphicSerializer<*>).descriptor

            // Calls the list's first element as a function and returns its result; an empty list
            // throws IndexOutOfBoundsException, and a first element that is not a function fails
            // the cast.
            26 -> ((target as ArrayList<*>)[0] as () -> Any?)()

            27 -> MergeDialogProgressBinding.inflate((target as MergeProgressDialog).layoutInflater)
            28 -> (target as RenameMergeDialog).arguments?.getString("name") ?: ""
            else -> MergeFileAdapter(
                (target as MergeFragment).requireContext(),
                target.lifecycleScope,
                (target.viewModel.value)::removeFile
            )
        }
}
