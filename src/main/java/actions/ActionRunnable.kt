@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package actions

import app.pdf.actions.ObserverAdapter
import app.task.Callback
import app.task.TaskExecutor
import app.queue.TaskQueue
import app.activity.RunnableHolder
import app.activity.ActivityTask
import app.util2.AppContext
import app.util2.CompatUtils
import app.util2.FontBuffers
import app.util2.ToastUtils
import app.util2.ViewReleaseUtils
import ads.interstitial.BannerAdController
import app.appset.EventBusObserver
import app.dialogs.FilesPermissionDialog
import app.dialogs.ShowDialogObserver
import app.actions.BannerClickObserver
import app.actions.PdfBaseActivity
import app.main.MainClickHandler
import app.main.MainMenuHandler
import app.scanner.PopupMenuState
import app.sheet.SideSheetState
import app.foreground.ForegroundAction
import app.foreground.EmojiMetadata
import app.list.ItemListener
import app.list.ListItem
import app.pdf.scan.PdfCallback
import app.pdf.open.fileNameOf
import app.callback.ResultCallback
import app.font.FontInfo
import app.typeface.TypefaceFactory
import app.views.ViewReleaseContainer
import app.views.VisibilityTracker
import app.errors.ErrorUtils
import app.state.DelayedStateUpdater
import android.app.Activity
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.Job
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.os.Trace
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.easy.apps.docscanner.ui.PerspectiveCropView
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImageSelectionActivity
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.databinding.ActivityMainBinding
import com.easy.apps.pdfreader.databinding.ActivityPdfBinding
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.timepicker.e_2
import io.appmetrica.analytics.impl.j2_2
import io.appmetrica.analytics.impl.p1_2
import io.appmetrica.analytics.impl.t0_2
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext
import io.appmetrica.analytics.reporterextension.internal.ReporterExtensionClientModuleEntryPoint
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.WeakHashMap

/**
 * A single Runnable that picks its action by opcode. The target is cast to the type each branch
 * expects, so a mismatched opcode and target pair fails with ClassCastException only when run()
 * executes.
 */
class ActionRunnable : Runnable {
    val opcode: Int
    val target: Any?

    constructor(opcode: Int, target: Any?) {
        this.opcode = opcode
        this.target = target
    }

    /**
     * Opcode 29 matches no explicit branch, so it falls to the else branch, which invokes the
     * function.
     */
    constructor(function: Function0<*>) {
        this.opcode = 29
        this.target = function
    }

    override fun run() {
        when (this.opcode) {
            0 -> PerspectiveCropView.showMagnifier(target as PerspectiveCropView)
            1 -> {
                val taskExecutor = target as TaskExecutor
                (taskExecutor.queue as TaskQueue).enqueue(Callback(3, taskExecutor))
            }
            2 -> (target as View).requestLayout()
            3 -> {
                val state = target as ProcessLifecycleOwner
                // ON_PAUSE is dispatched only when nothing is resumed. ON_STOP additionally
                // requires pauseSent, so a stop is never sent before a pause.
                state.dispatchPauseIfNeeded()
                state.dispatchStopIfNeeded()
            }
            4 -> {
                val holder = target as RunnableHolder
                val runnable = holder.pendingRunnable
                // The runnable is cleared only after it returns. If it throws, pendingRunnable
                // stays set.
                if (runnable != null) {
                    runnable.run()
                    holder.pendingRunnable = null
                }
            }
            5 -> ActivityTask.execute(target as ActivityTask)
            6 -> {
                // A null target returns without cancelling anything.
                val cancellable = target as Job? ?: return
                cancellable.cancel(null)
            }
            7 -> {
                val clientContext = target as ClientContext
                ReporterExtensionClientModuleEntryPoint.b(clientContext)
            }
            8 -> (target as e_2).m()
            9 -> com.monetization.ads.mediation.banner.e_2.b(target as com.monetization.ads.mediation.banner.d_2)
            10 -> (target as ImageSelectionActivity).updatePreviewVisibility()
            11 -> {
                val pdfActivity = target as PdfActivity

                if (pdfActivity.editMode) {
                    val root = (pdfActivity.binding as ActivityPdfBinding).toolBox.getRoot()

                    root.setVisibility(View.VISIBLE)
                    // Animates from whatever alpha and offset the toolbox has to fully opaque and
                    // unshifted over 200 ms.
                    root.animate().alpha(1.0f).setDuration(200L).translationY(0.0f).setInterpolator(
                        DecelerateInterpolator()
                    ).start()
                }
            }
            12 -> (target as LinearLayoutCompat).visibility = View.GONE
            13 -> {
                // Recreates the activity through reflection before API 28 where possible, else calls recreate().
                ActivityCompat.recreate(target as Activity)
            }
            14 -> {
                val view = target as View
                val inputMethodManager =
                    view.getContext().getSystemService(InputMethodManager::class.java)
                // The non-null assertion throws if the context has no InputMethodManager.
                inputMethodManager!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            15 -> {
                // Sets up the banner, the all-files access request and back handling of the main screen.
                val mainActivity = target as MainActivity
                val frameLayout = (mainActivity.binding as ActivityMainBinding).banner.getRoot()
                val bannerAdLoader = BannerAdController(
                    mainActivity.lifecycle,
                    (mainActivity.binding as ActivityMainBinding).banner,
                    56, false
                )
                val viewPager = (mainActivity.binding as ActivityMainBinding).viewPager
                // The bottom padding is 56 dp in pixels, matching the 56 passed to the banner
                // loader. At density 2.75 it is 154 px.
                viewPager.setPadding(
                    viewPager.paddingStart, viewPager.paddingTop, viewPager.paddingEnd,
                    (mainActivity.resources.displayMetrics.density * 56.0f).toInt()
                )
                bannerAdLoader.observeLoadState(
                    mainActivity,
                    ObserverAdapter(4, PdfCallback(viewPager, 5, frameLayout))
                )
                bannerAdLoader.observeLoadState(mainActivity, BannerClickObserver(5))
                if (Build.VERSION.SDK_INT >= 30) {
                    // The dialog is needed only on API 30 and above without all-files access. If
                    // the activity is not yet resumed, an observer shows it later.
                    if (Build.VERSION.SDK_INT < 30 || !Environment.isExternalStorageManager()) {
                        val state = Lifecycle.State.RESUMED
                        val lifecycleRegistry = mainActivity.lifecycle
                        if (lifecycleRegistry.currentState == state) {
                            FilesPermissionDialog().show(
                                mainActivity.getSupportFragmentManager(),
                                "all_files"
                            )
                        } else {
                            lifecycleRegistry.addObserver(
                                ShowDialogObserver(
                                    state,
                                    lifecycleRegistry,
                                    mainActivity,
                                    1
                                )
                            )
                        }
                        mainActivity.getSupportFragmentManager().setFragmentResultListener(
                            "request_all_files_access",
                            mainActivity,
                            MainMenuHandler(mainActivity)
                        )
                    }
                } else {
                    // Below API 30, the storage permission is requested instead.
                    mainActivity.requestAllFilesPermission()
                }
                mainActivity.onBackPressedDispatcher.addCallback(mainActivity) {
                    MainClickHandler(mainActivity, 4).invoke(this)
                }
                EventBusObserver(
                    mainActivity.lifecycle,
                    arrayOf("update_all"),
                    MainClickHandler(mainActivity, 0)
                )
            }
            16 -> {
                val action = target as ForegroundAction
                val listener = action.listener as ItemListener?
                if (listener != null) {
                    listener.onItemSelected(action.item as ListItem?, action.view as View?, true)
                }
            }
            17 -> {
                val result = target as ResultCallback
                // If the callback is already gone, the work is skipped without calling cleanUp().
                synchronized(result.lock) {
                    if (result.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo: FontInfo = result.retrieveFontInfo()
                    val resultCode: Int = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(result.lock) {}
                    }
                    // Any nonzero result code, including 2, ends in onFailed through the catch
                    // below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each Trace.beginSection is paired with an endSection on both the normal and
                    // the exception path, so the nested sections stay balanced.
                    val emojiMetadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fontInfos = arrayOf(fontInfo)
                        Trace.beginSection("TypefaceCompat.createFromFontInfo")
                        val buildTypeface: Typeface? = try {
                            TypefaceFactory.impl.createFromFontInfo(result.context, fontInfos, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val fontFamilyFilesResourceEntry: MappedByteBuffer? =
                            FontBuffers.map(result.context, fontInfo.uri)
                        // A missing mapped buffer or typeface is reported as a failure, not as a
                        // null result.
                        if (fontFamilyFilesResourceEntry == null || buildTypeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val metadata = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(buildTypeface, CompatUtils.readMetadata(fontFamilyFilesResourceEntry))
                        } catch (th: Throwable) {
                            Trace.endSection()
                            throw th
                        }
                        Trace.endSection()
                        metadata
                    } catch (th: Throwable) {
                        Trace.endSection()
                        throw th
                    }
                    Trace.endSection()
                    // The callback is read again under the lock and may have been cleared
                    // meanwhile. In that case onLoaded is skipped.
                    synchronized(result.lock) {
                        val metadataRepoLoaderCallback =
                            result.callback
                        metadataRepoLoaderCallback?.onLoaded(emojiMetadata)
                    }
                    // Success calls cleanUp() and returns. Failure falls through to the cleanUp()
                    // after the catch, so each path runs it once.
                    result.cleanUp()
                    return
                } catch (th: Throwable) {
                    synchronized(result.lock) {
                        val metadataRepoLoaderCallback =
                            result.callback
                        metadataRepoLoaderCallback?.onFailed(th)
                    }
                }
                result.cleanUp()
            }
            18 -> (target as io.appmetrica.analytics.impl.e_2).a()
            19 -> j2_2.a(target as j2_2)
            20 -> p1_2.a(target as kotlin.Array<Any>)
            21 -> (target as p1_2).e()
            22 -> (target as t0_2).o()
            23 -> {
                val container = target as ViewReleaseContainer
                var index = 0
                // childCount is re-read on every pass. A null child at an index below it throws
                // IndexOutOfBoundsException.
                while (index < container.childCount) {
                    val childAt = container.getChildAt(index)
                        ?: throw IndexOutOfBoundsException()
                    ViewReleaseUtils.release(container.releaseViewVisitor, childAt)
                    index++
                }
                // Views are removed only after every child has been released.
                container.removeAllViews()
            }
            24 -> {
                val tracker = target as VisibilityTracker
                tracker.visibleViews as WeakHashMap<*, *>
                val iterator = ((tracker.observers as EmojiMetadata).entries as ArrayList<*>).iterator()
                // Any remaining entry raises an error, so pending is cleared only when the list is
                // empty.
                if (iterator.hasNext()) {
                    throw ErrorUtils.unexpectedElement(iterator)
                }
                tracker.pending = false
            }
            25 -> {
                val updater = target as DelayedStateUpdater
                // The state is applied only when an update is pending. The flag is cleared in both
                // cases.
                if (updater.hasPendingUpdate) {
                    updater.applyState(updater.state, true)
                }
                updater.hasPendingUpdate = false
            }
            26 -> (target as ForegroundAction).invoke()
            27 -> {
                val state = target as PopupMenuState
                // The message is formatted with the file name taken from folderPath.
                val message = (state.activity as PdfBaseActivity<*>).resources.getString(
                    R.string.folder_already_exists,
                    *arrayOf<Any?>((state.folderPath as String).fileNameOf())
                )
                val toast = ToastUtils.makeText(AppContext.get(), message)
                toast.show()
            }
            28 -> {
                val state = target as SideSheetState
                // Cleared first so that settleToState can post another step.
                state.settlingPosted = false
                val sideSheetBehavior = state.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.j
                // While the drag helper keeps settling, settling is continued toward targetState.
                // Once the helper is missing or done, x(targetState) is called only when i equals
                // 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.i == 2) {
                        sideSheetBehavior.x(state.targetState)
                    }
                } else {
                    state.settleToState(state.targetState)
                }
            }
            else -> (target as Function0<*>).invoke()
        }
    }
}
