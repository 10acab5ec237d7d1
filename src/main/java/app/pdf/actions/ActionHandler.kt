/*
 * Routes one shared Function1 to many unrelated callbacks by caseId: split progress and page
 * loading, a file-scan filter, Room step adapters, PDF lock, unlock and print flows started from
 * selection screens, list refreshes on broadcast intents, back presses on the paywall and merge
 * screens, and kotlinx.serialization descriptor building. Each branch casts p1 and target to the
 * types that branch expects, so a handler built with a caseId that does not match its target fails
 * with ClassCastException on its first call. Most branches return Unit; cases 1, 3, 5, 14, 18 and
 * the fallback hand back a value the caller uses.
 */
package app.pdf.actions

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.IntentSenderRequest
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bookmarks.PdfListFragment
import app.util2.AppCacheUtils.logEvent
import util.showRemovePasswordDialog
import androidx.room.DatabaseConfiguration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dialogs.LockCompletedDialog
import app.dialogs.LockResultObserver
import app.dialogs.PasswordDialogObserver
import app.dialogs.ChangePasswordDialog
import app.pdf.ui2.PdfListFragment as MergeFilesFragment
import app.pages.PageViewHolder
import app.pdf.scan.FileScanner
import app.pdf.scan.PdfCallback
import app.preferences.DocumentScanLauncher
import app.serialization.CropImage
import app.split.SplitFragment
import app.split.ui.SplitPartHolder
import app.ui2.FolderListFragment
import app.ui2.ResumedLogObserver
import app.ui2.HomeFragment
import app.ui2.HomeTabs
import app.ui2.ToolsFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.easy.apps.commons.service.FilesTriggerService
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.PaywallActivity
import com.easy.apps.pdfreader.activity.image_select.ImageSelectionActivityITP
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.activity.select.LockPdfSelectActivity
import com.easy.apps.pdfreader.activity.select.PrintPdfSelectActivity
import com.easy.apps.pdfreader.activity.select.UnlockPdfSelectActivity
import com.easy.apps.tools.merge.MergeActivity
import com.easy.apps.tools.merge.MergeSuccessActivity
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.v3
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import print.PrintLauncher
import java.io.File
import java.util.concurrent.Callable
import util.readPath

// Shared callback whose behaviour is selected by caseId.
class ActionHandler(
    val caseId: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    /**
     * Runs the branch for caseId; p1 stays unchecked until a branch casts it, and the fallback
     * branch takes every caseId not listed, negative ones included.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val p1 = p1 as Int
                val dialog = target as SplitProgressDialog
                // -1 signals that splitting has finished
                if (p1 == -1) {
                    // Launching on the dialog's lifecycleScope ties the delayed completion to the
                    // dialog, so the coroutine is cancelled if the dialog is destroyed before the
                    // delay ends.
                    dialog.lifecycleScope.launch {
                        DelayedSplitCompletionTask(dialog)(this)
                    }
                } else {
                    // Any other value is used as the indicator's progress as is, e.g. 40 puts the
                    // bar at 40 within the indicator's own max.
                    dialog.binding.progressIndicator.progress = p1
                }
                return Unit
            }
            1 -> {
                val file = p1 as File
                val fileScanner = target as FileScanner
                // Filter predicate for the scanner: it rejects hidden entries and the androidDir
                // folder itself; File equality compares path names, so only a File with exactly
                // the same path as androidDir is excluded.
                return !(file.isHidden || file == fileScanner.androidDir)
            }
            2 -> {
                val pdfDocuments = p1 as List<Nothing>
                val splitFragment = target as SplitFragment
                // Pages reach the adapter before the spinner is hidden, so the spinner stays
                // visible until the data is in place.
                splitFragment.pagesAdapter.submit(pdfDocuments)
                val loadingProgress = splitFragment.binding.progressBar
                loadingProgress.visibility = View.GONE
                return Unit
            }
            3 -> {
                p1 as SQLiteConnection
                // The connection is only type-checked; all the work comes from the Callable, whose
                // return value or thrown exception passes straight back to the caller.
                return (target as Callable<*>).call()
            }
            4 -> {
                // Room's own database and open-helper steps (4 and 5) have no public counterpart:
                // the target runs as the step itself.
                val db = p1 as SupportSQLiteDatabase
                (target as (Any?) -> Any?).invoke(db)
                return Unit
            }
            5 -> {
                val config = p1 as DatabaseConfiguration
                // Unlike case 4, the target's result is returned to the caller.
                return (target as (Any?) -> Any?).invoke(config)
            }
            6 -> {
                p1 as SQLiteConnection
                // Same as case 3 but with a no-argument function; the connection is again not
                // used.
                return (target as Function0<Unit>).invoke()
            }
            7 -> {
                val p1 = p1 as Bitmap?
                val target = target as SplitPartHolder
                // A null bitmap clears the cover instead of leaving whatever image the view held
                // before.
                if (p1 != null) {
                    val coverImg = target.binding.coverImg
                    // Glide keys the request by the signature, here the bitmap's byteCount, e.g. a
                    // 100x100 ARGB_8888 bitmap gives 40000.
                    Glide.with(coverImg.context)
                        .asBitmap()
                        .load(p1)
                        .signature(ObjectKey(p1.byteCount))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .apply(RequestOptions().centerCrop())
                        .into(coverImg)
                } else {
                    target.binding.coverImg.setImageBitmap(null)
                }
                return Unit
            }
            8 -> {
                val newPath = p1 as String
                val activity = target as FolderActivity
                // The new path is stored in the launch intent before the folder list is rebuilt from
                // it.
                activity.intent.putExtra("folder_path", newPath)
                activity.openFolderFragment()
                return Unit
            }
            9 -> {
                p1 as OnBackPressedCallback
                val activity = target as PaywallActivity
                // RESULT_OK is set before finish, so the caller gets it even though the screen is
                // closed from a back press.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                return Unit
            }
            10 -> {
                // The bundle content is ignored; any result closes the image selection screen.
                p1 as Bundle
                (target as ImageSelectionActivityITP).finish()
                return Unit
            }
            11 -> {
                val bundle = p1 as Bundle
                val activity = target as LockPdfSelectActivity
                v3.listenForResult(activity, "set_password") { PdfCallback(bundle, 7, activity)(it) }
                // readPath must find a path in the bundle; the !! throws NullPointerException
                // otherwise, after the listener call above but before any dialog is shown.
                val path = readPath(bundle)!!
                val resumed = Lifecycle.State.RESUMED
                val lifecycle = activity.lifecycle
                // The dialog is shown right away only while the activity is RESUMED; otherwise the
                // path and the empty password go to a PasswordDialogObserver added to the
                // activity's lifecycle with RESUMED as its target state.
                if (lifecycle.currentState == resumed) {
                    val dialog = ChangePasswordDialog()
                    dialog.arguments = bundleOf("path" to path, "password" to "")
                    dialog.show(activity.supportFragmentManager, "set_password")
                } else {
                    lifecycle.addObserver(PasswordDialogObserver(resumed, lifecycle, activity, path, ""))
                }
                return Unit
            }
            12 -> {
                val bundle = p1 as Bundle
                val path = readPath(bundle)!!
                val file = File(path)
                val activity = target as PrintPdfSelectActivity
                // activity::finish is passed as end, so PrintLauncher closes the activity rather
                // than this branch.
                PrintLauncher(activity).print(Uri.fromFile(file), end = activity::finish)
                return Unit
            }
            13 -> {
                val bundle = p1 as Bundle
                val activity = target as UnlockPdfSelectActivity
                v3.listenForResult(activity, "unlock_pdf") { PdfCallback(bundle, 8, activity)(it) }
                val path = readPath(bundle)!!
                // Same order as case 11, but the unlock dialog is shown at once, with no lifecycle
                // check.
                showRemovePasswordDialog(path, "", activity)
                return Unit
            }
            14 -> {
                val collection = target as AbstractCollection<*>
                // Element formatter for a collection's toString: an element that is the collection
                // itself prints as (this Collection) instead of recursing without end; any other
                // element uses toString, so null prints as null.
                return if (p1 === collection) "(this Collection)" else p1.toString()
            }
            15 -> {
                val loaded = p1 as Boolean
                // Only a failed load changes the cover; on true the image that was loaded stays.
                if (!loaded) {
                    (target as PageViewHolder).binding.cover.setImageResource(R.drawable.ic_broken_image)
                }
                return Unit
            }
            16 -> {
                val sender = p1 as IntentSender?
                val launcher = (target as DocumentScanLauncher).scannerLauncher
                // A null sender throws NullPointerException here; otherwise it is wrapped in an
                // IntentSenderRequest and started through the scanner launcher.
                launcher.launch(IntentSenderRequest.Builder(sender!!).build())
                return Unit
            }
            17 -> {
                p1 as Intent
                val fragment = target as PdfListFragment<*>
                // The whole list is redrawn first, then the new item count is reported, e.g. 12
                // items after the broadcast gives onSelectionCountChanged(12).
                fragment.adapter.notifyDataSetChanged()
                fragment.onSelectionCountChanged(fragment.adapter.itemCount)
                return Unit
            }
            18 -> {
                val uri = p1 as Uri?
                return b4_2.b(target as FilesTriggerService, uri)
            }
            19 -> {
                p1 as Intent
                val fragment = target as FolderListFragment
                fragment.adapter.notifyDataSetChanged()
                // Same refresh as case 17, with the count going to updateEmptyText.
                fragment.updateEmptyText(fragment.adapter.itemCount)
                return Unit
            }
            20 -> {
                p1 as Bundle
                // Tab 0 is selected only when another tab is current, so a repeated call does
                // nothing.
                if (HomeTabs.currentTab != 0) {
                    (target as HomeFragment).selectTab(0)
                }
                return Unit
            }
            21 -> {
                val intent = p1 as Intent
                // With no path in the extras nothing happens; a path arriving with an action other
                // than pdf_unlocked or pdf_locked is ignored as well.
                val path = readPath(intent.extras)
                if (path != null) {
                    val resumed = Lifecycle.State.RESUMED
                    val fragment = target as ToolsFragment
                    val lifecycle = fragment.lifecycle
                    // While ToolsFragment is not RESUMED, the intent and path go to a
                    // LockResultObserver on its lifecycle instead of a dialog being shown now.
                    if (lifecycle.currentState == resumed) {
                        when (intent.action) {
                            "pdf_unlocked" -> {
                                // context!! throws if the fragment is no longer attached.
                                val title = fragment.context!!.resources.getString(R.string.unlocked_successfully)
                                val fragmentManager = fragment.parentFragmentManager
                                val dialog = LockCompletedDialog()
                                dialog.arguments = bundleOf("path" to path, "title" to title)
                                // Both actions use the same locked_completed tag and differ only
                                // in the title and the logged event.
                                dialog.show(fragmentManager, "locked_completed")
                                val dialogLifecycle = dialog.lifecycle
                                // Right after show() the dialog's lifecycle may not be RESUMED
                                // yet, because the fragment transaction does not run at once; in
                                // that case a ResumedLogObserver is added to the dialog's
                                // lifecycle.
                                if (dialogLifecycle.currentState == resumed) {
                                    logEvent("show_unlock_complete")
                                } else {
                                    dialogLifecycle.addObserver(ResumedLogObserver(resumed, dialogLifecycle, 7))
                                }
                            }
                            "pdf_locked" -> {
                                val title = fragment.context!!.resources.getString(R.string.locked_successfully)
                                val fragmentManager = fragment.parentFragmentManager
                                val dialog = LockCompletedDialog()
                                dialog.arguments = bundleOf("path" to path, "title" to title)
                                dialog.show(fragmentManager, "locked_completed")
                                val dialogLifecycle = dialog.lifecycle
                                if (dialogLifecycle.currentState == resumed) {
                                    logEvent("show_lock_complete")
                                } else {
                                    dialogLifecycle.addObserver(ResumedLogObserver(resumed, dialogLifecycle, 6))
                                }
                            }
                        }
                    } else {
                        lifecycle.addObserver(LockResultObserver(resumed, lifecycle, intent, path, fragment))
                    }
                }
                return Unit
            }
            22 -> {
                val unlocked = p1 as Boolean
                val view = target as ShapeableImageView
                // An unlocked file only gets a background color; a locked one gets the padded lock
                // icon.
                if (unlocked) {
                    view.setBackgroundColor(-1)
                } else {
                    view.setImageResource(R.drawable.ic_locked_with_padding)
                }
                return Unit
            }
            23 -> {
                p1 as OnBackPressedCallback
                val activity = target as MergeActivity
                // Back press order on the file list: close an open search first, otherwise leave the
                // merge, as MergeActivity's own back handling does.
                if (activity.currentFragment is MergeFilesFragment) {
                    val searchView = activity.binding.searchView
                    if (searchView.visibility == View.VISIBLE) {
                        activity.binding.searchView.visibility = View.GONE
                        // Collapsing the search and dropping its query listener stops further
                        // query callbacks before the title and the search button come back.
                        activity.binding.searchView.onActionViewCollapsed()
                        activity.binding.searchView.setOnQueryTextListener(null)
                        activity.binding.search.visibility = View.VISIBLE
                        activity.binding.title.visibility = View.VISIBLE
                    } else {
                        activity.finish()
                    }
                } else if (activity.viewModel.selectedFiles.toList().isEmpty()) {
                    activity.finish()
                } else {
                    activity.showFragment(MergeFilesFragment())
                }
                return Unit
            }
            24 -> {
                p1 as Boolean
                val context = target as MergeSuccessActivity
                val intent = Intent(context, MainActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward by closing the
                // activities above it in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("show_created", true)
                context.startActivity(intent)
                return Unit
            }
            25 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // The class descriptor carries no annotations.
                builder.annotations = emptyList()
                return Unit
            }
            26 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // The polymorphic shape has two required elements: a type string, then a value
                // whose descriptor is CONTEXTUAL.
                builder.element("type", String.serializer().descriptor, emptyList(), false)
                // The value descriptor's name embeds the base class, e.g. a base class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>; a null simpleName gives
                // Polymorphic<null>.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" +
                            (target as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                    emptyList(),
                    false,
                )
                builder.annotations = emptyList()
                return Unit
            }
            27 -> {
                val data = p1 as MutableMap<String, CropImage>
                // Each key gets a new CropImage built from it; a key already in the map is
                // overwritten, and a key repeated in the list is simply written twice.
                for (key in target as List<String>) {
                    data[key] = CropImage(key)
                }
                return Unit
            }
            28 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                return Unit
            }
            else -> {
                val index = p1 as Int
                val descriptor = target as SerialDescriptor
                // Formats one element as name: serialName, e.g. an element type described by
                // String.serializer() gives type: kotlin.String.
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
        }
    }
}
