/*
 * Runs one of many small UI, lifecycle or task actions, chosen by an integer opcode, against a
 * single stored target object. The two constructors fix `opcode` and `target` once, and `run`
 * casts `target` to the type that opcode expects before acting on it, so any mismatch fails with a
 * cast exception when it runs. Opcodes 0 to 28 have their own branches, and every other value,
 * including the 29 set by the function constructor, falls through to invoking `target` as a
 * `Function0`. The file-level suppression lets these branches reach members that are otherwise not
 * visible from this package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package actions

import app.util2.AppContext
import app.util2.ToastUtils
import ads.interstitial.BannerAdController
import app.appset.EventBusObserver
import app.dialogs.FilesPermissionDialog
import app.dialogs.ShowDialogObserver
import app.actions.BannerClickObserver
import app.actions.PdfBaseActivity
import app.main.MainClickHandler
import app.main.MainMenuHandler
import app.scanner.PopupMenuState
import app.foreground.ForegroundAction
import app.pdf.scan.PdfCallback
import app.pdf.open.fileNameOf
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.Job
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji2.text.EmojiCompat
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

class ActionRunnable : Runnable {
    /**
     * Selects the branch in `run`: values 0 to 28 are matched directly, and any other value
     * reaches the `else` branch.
     */
    val opcode: Int
    /**
     * Nullable, but only opcode 6 accepts null, returning early; every other branch casts to a
     * non-null type and throws on null.
     */
    val target: Any?

    constructor(opcode: Int, target: Any?) {
        this.opcode = opcode
        this.target = target
    }

    /**
     * Opcode 29 has no branch of its own, so `run` reaches `else` and invokes the function,
     * discarding its return value.
     */
    constructor(function: Function0<*>) {
        this.opcode = 29
        this.target = function
    }

    /**
     * Does its work directly on each call and returns nothing, so calling it twice repeats the
     * action.
     */
    override fun run() {
        when (this.opcode) {
            0 -> PerspectiveCropView.showMagnifier(target as PerspectiveCropView)
            // Library tasks with no public counterpart (unidentified, AppMetrica, Yandex, DivKit
            // internals) run the target as a task.
            1 -> (target as Runnable).run()
            2 -> (target as View).requestLayout()
            3 -> {
                // Pause is dispatched before stop, so observers see the down-steps in lifecycle
                // order.
                val state = target as ProcessLifecycleOwner
                state.dispatchPauseIfNeeded()
                state.dispatchStopIfNeeded()
            }
            // The activity's fully-drawn executor runs the pending report.
            4 -> (target as ComponentActivity).reportFullyDrawn()
            5 -> (target as Runnable).run()
            6 -> {
                // A null job is skipped; otherwise it is cancelled with the default cause.
                val cancellable = target as Job? ?: return
                cancellable.cancel(null)
            }
            7 -> (target as Runnable).run()
            // Material's clock face lays out its labels again (its layout step is package-private).
            8 -> (target as View).requestLayout()
            9 -> (target as Runnable).run()
            10 -> (target as ImageSelectionActivity).updatePreviewVisibility()
            11 -> {
                val pdfActivity = target as PdfActivity

                // The toolbox is shown only in edit mode; outside it this branch does nothing.
                if (pdfActivity.editMode) {
                    val root = (pdfActivity.binding as ActivityPdfBinding).toolBox.getRoot()

                    // Visibility is set first so the fade to alpha 1 and slide back to
                    // translationY 0 are seen, over 200 ms with deceleration.
                    root.setVisibility(View.VISIBLE)
                    root.animate().alpha(1.0f).setDuration(200L).translationY(0.0f).setInterpolator(
                        DecelerateInterpolator()
                    ).start()
                }
            }
            // GONE also frees the view's layout space, unlike INVISIBLE.
            12 -> (target as LinearLayoutCompat).visibility = View.GONE
            13 -> {
                // Recreates the activity through reflection before API 28 where possible, else calls recreate().
                ActivityCompat.recreate(target as Activity)
            }
            14 -> {
                val view = target as View
                val inputMethodManager =
                    view.getContext().getSystemService(InputMethodManager::class.java)
                // The `!!` throws if the input method service cannot be obtained.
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
                // The bottom padding matches the 56 dp banner in pixels, so the pager's content is
                // not hidden behind it; at density 2.75 this is 56 × 2.75 = 154 px.
                val viewPager = (mainActivity.binding as ActivityMainBinding).viewPager
                viewPager.setPadding(
                    viewPager.paddingStart, viewPager.paddingTop, viewPager.paddingEnd,
                    (mainActivity.resources.displayMetrics.density * 56.0f).toInt()
                )
                // Two observers follow the banner's load state, one acting on the pager and banner
                // frame, the other with a `BannerClickObserver`.
                bannerAdLoader.observeLoadState(mainActivity) { PdfCallback(viewPager, 5, frameLayout)(it) }
                bannerAdLoader.observeLoadState(mainActivity, BannerClickObserver(5))
                // From API 30 the dialog path runs only while the app lacks all-files access.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Build.VERSION.SDK_INT < 30 || !Environment.isExternalStorageManager()) {
                        val state = Lifecycle.State.RESUMED
                        val lifecycleRegistry = mainActivity.lifecycle
                        // If the activity is already resumed, the dialog is shown now; otherwise
                        // `ShowDialogObserver` waits for the RESUMED state.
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
                        // The dialog's answer comes back under this result key and is handled by
                        // `MainMenuHandler`, scoped to the activity's lifecycle.
                        mainActivity.getSupportFragmentManager().setFragmentResultListener(
                            "request_all_files_access",
                            mainActivity,
                            MainMenuHandler(mainActivity)
                        )
                    }
                } else {
                    // Below API 30 the activity asks for storage access by its own method instead.
                    mainActivity.requestAllFilesPermission()
                }
                // The callback is tied to the activity's lifecycle, and `this` inside is the back
                // callback handed to the handler.
                mainActivity.onBackPressedDispatcher.addCallback(mainActivity) {
                    MainClickHandler(mainActivity, 4).invoke(this)
                }
                // Listens for the "update_all" event on the activity's lifecycle, handled by
                // `MainClickHandler` with argument 0.
                EventBusObserver(
                    mainActivity.lifecycle,
                    arrayOf("update_all"),
                    MainClickHandler(mainActivity, 0)
                )
            }
            16 -> (target as Runnable).run()
            // Loads the emoji metadata through the font request of the EmojiCompat config.
            17 -> (target as EmojiCompat).load()
            18 -> (target as Runnable).run()
            19 -> (target as Runnable).run()
            20 -> (target as Runnable).run()
            21 -> (target as Runnable).run()
            22 -> (target as Runnable).run()
            // Views are removed from the container.
            23 -> (target as ViewGroup).removeAllViews()
            24 -> (target as Runnable).run()
            25 -> (target as Runnable).run()
            26 -> (target as ForegroundAction).invoke()
            27 -> {
                val state = target as PopupMenuState
                // The message is formatted with the file name taken from the folder path, which
                // must be a String, and it needs the activity to be a `PdfBaseActivity`.
                val message = (state.activity as PdfBaseActivity<*>).resources.getString(
                    R.string.folder_already_exists,
                    *arrayOf<Any?>((state.folderPath as String).fileNameOf())
                )
                // The toast is built from the application context, not the activity.
                val toast = ToastUtils.makeText(AppContext.get(), message)
                toast.show()
            }
            28 -> {
                // Material's settling step is package-private; the public setState settles the
                // side sheet to the target state.
                val (behavior, targetState) = target as Pair<*, *>
                (behavior as SideSheetBehavior<*>).state = targetState as Int
            }
            else -> (target as Function0<*>).invoke()
        }
    }
}
