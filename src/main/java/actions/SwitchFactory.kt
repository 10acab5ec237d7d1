package actions

import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.j1_2
import androidx.lifecycle.x0_2
import androidx.work.impl.WorkDatabase_Impl
import c2.h0_2
import c2.p0_2
import c3.i
import c3.o_2
import c3.r_2
import app.util2.ve_2
import app.util2.zb_2
import com.easy.apps.commons.ui.dialogs.ProgressLineDialog
import com.easy.apps.docscanner.ui.PerspectiveCropView
import com.easy.apps.pdfreader.activity.ImagePrepareActivity
import com.easy.apps.pdfreader.activity.PaywallActivity
import com.easy.apps.pdfreader.activity.Splash
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.databinding.ActivitySplashBinding
import com.easy.apps.pdfreader.databinding.MergeDialogProgressBinding
import com.easy.apps.pdfreader.databinding.SplitDialogProgressBinding
import com.easy.apps.pdfreader.databinding.SplitFragmentBinding
import app.split.SplitFragment
import app.merge.MergeProgressDialog
import app.merge.RenameMergeDialog
import app.merge.files.FileSelectAdapter
import app.pages.ImagePrepareAdapter
import app.pages.PageAdapter
import app.pages.FolderAdapter
import app.pages.FolderListAdapter
import app.pages.BookmarkAdapter
import app.pages.MainActivityAdapter
import app.dialogs.FolderSelectionSheet
import app.bookmarks.BookmarksFragment
import app.bookmarks.FolderViewModelFactory
import app.bookmarks.FolderFragment
import app.pageselect.PageSelectionFragment
import app.ui2.FolderListFragment
import app.pdf.actions.ActionHandler
import app.pdf.actions.RenameSplitPartDialog
import app.pdf.actions.SplitProgressDialog
import app.pdf.ui2.MergeFragment
import java.io.File
import java.util.concurrent.Callable
import app.preferences.h

// Lazily evaluated values built from target, selected by kind.
class SwitchFactory(val kind: Int, val target: Any?) : () -> Any?
{
    /**
     * Each kind casts target to its own type, so a mismatched target throws ClassCastException;
     * kinds 5, 8, 9 and 18 return Unit.
     */
    override fun invoke(): Any? =
        when (kind)
        {
            0 -> MagnifierHolder((target as PerspectiveCropView).parent as View)

            // A missing arguments bundle or key gives an empty name.
            1 -> (target as RenameSplitPartDialog).arguments?.getString("name") ?: ""

            2 -> SplitDialogProgressBinding.inflate((target as SplitProgressDialog).layoutInflater)

            3 -> x0_2.i(target as j1_2)

            4 -> SplitFragmentBinding.inflate((target as SplitFragment).layoutInflater)

            // Kinds 5 and 6 run target on whichever thread calls invoke.
            5 -> (target as Runnable).run()

            6 -> (target as Callable<*>).call()

            7 -> (target as p0_2).b()

            8 ->
            {
                (target as o_2).let {
                    // The cycle check comes before any database call, so a cyclic continuation
                    // throws without touching the database.
                    if (o_2.b(it, HashSet<String>())) throw IllegalStateException("WorkContinuation has cycles ($it)")
                    val manager = it.a
                    val database = manager.c
                    val config = manager.b
                    var hasScheduled: Boolean
                    // n() sits in finally, so it runs even if ve_2.a or l3.a_2.a throws; r() is
                    // then skipped.
                    database.c()
                    try
                    {
                        ve_2.a(database, config, it)
                        hasScheduled = l3.a_2.a(it)
                        database.r()
                    }
                    finally
                    {
                        database.n()
                    }
                    // Reached only when the block above did not throw, and only if hasScheduled is
                    // true.
                    if (hasScheduled) i.b(config, manager.c, manager.e)
                }
            }

            9 ->
            {
                (target as r_2).let {
                    val context = it.a
                    // On API 34 and above, cancelAll runs before the per-job cancellation below.
                    if (Build.VERSION.SDK_INT >= 34) f3.a_2.b(context).cancelAll()
                    val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                    val pendingJobs = f3.e_2.d(context, jobScheduler)
                    // A null scheduler result or an empty list skips per-job cancellation.
                    if (pendingJobs != null && pendingJobs.isNotEmpty())
                    {
                        for (jobInfo in pendingJobs) f3.e_2.b(jobScheduler, jobInfo.id)
                    }
                    val work = it.c
                    val wsc = work.y()
                    val database: h0_2 = wsc.a as WorkDatabase_Impl
                    database.b()
                    val statement: p0_2 = wsc.l as h
                    // acquire is taken before c() and handed back to statement.d in the outer
                    // finally, even if c() throws.
                    val acquire = statement.a()
                    try
                    {
                        database.c()
                        try
                        {
                            acquire.a()
                            database.r()
                        }
                        finally
                        {
                            database.n()
                        }
                    }
                    finally
                    {
                        statement.d(acquire)
                    }
                    // Reached only if the database block completed without throwing.
                    i.b(it.b, work, it.e)
                }
            }

            10 -> ProgressLineDialog.createContent(target as ProgressLineDialog)
            11 -> (target as ImagePrepareActivity).run { ImagePrepareAdapter(this) }
            // A missing intent or extra gives false.
            12 -> (target as PaywallActivity).intent?.getBooleanExtra("visible_no_shown", false) ?: false
            13 -> ActivitySplashBinding.inflate((target as Splash).layoutInflater)
            // Returns target unchanged.
            14 -> target
            15 -> (target as k3.c_2).a(":memory:")
            16 -> (target as MainActivity).run { MainActivityAdapter(this) }
            17 -> (target as Array<*>).iterator()
            18 ->
            {
                (target as j2.f_2).let {
                    val owner: LifecycleOwner = it
                    // Each call registers a new observer instance, so repeated calls add more than
                    // one.
                    owner.lifecycle.addObserver(j2.a_2(0, owner))
                }
            }
            19 -> (target as FolderSelectionSheet).run { FolderAdapter(hostContext, this) }
            20 -> (target as BookmarksFragment).run { BookmarkAdapter(requireContext(), this) }
            21 -> (target as FolderFragment).run { FolderViewModelFactory(this) }
            22 -> (target as PageSelectionFragment).run { PageAdapter(requireContext(), this) }
            23 -> (target as FolderListFragment).run { FolderListAdapter(requireContext(), this) }
            24 ->
            {
                target as n2.i
                // The name is resolved under noBackupFilesDir only when c is set and e is true;
                // otherwise c is passed as is, even when null.
                val helper: SQLiteOpenHelper =
                    if (target.c == null || !target.e) n2.h(target.b, target.c, k3.l_2(29), target.d, target.f)
                    else n2.h(target.b, File(target.b.noBackupFilesDir, target.c).absolutePath, k3.l_2(29), target.d, target.f)
                // WAL follows target.h and is set before the helper is returned.
                helper.setWriteAheadLoggingEnabled(target.h)
                helper
            }
            25 ->
            {
                uk.c_2.b
                    .let { zb_2.b("kotlinx.serialization.Polymorphic", it, arrayOf<uk.g_2>(), ActionHandler(26, target as sk.d_2)) }
                    .let { uk.b_2(it, (target as sk.d_2).a) }
            }

            // Only the first element is used; an empty list throws IndexOutOfBoundsException.
            26 -> ((target as ArrayList<*>)[0] as ck.i).d()

            27 -> MergeDialogProgressBinding.inflate((target as MergeProgressDialog).layoutInflater)
            28 -> (target as RenameMergeDialog).arguments?.getString("name") ?: ""
            else -> FileSelectAdapter(
                (target as MergeFragment).requireContext(),
                x0_2.h(target),
                (target.viewModel.value)::removeFile
            )
        }
}
