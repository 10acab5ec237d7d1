/*
 * Provides one shared click listener whose behavior is chosen by the kind number, with owner and
 * extra holding whatever objects that branch needs. The branches cover renaming a split part and
 * naming a merge output, validating file names, jumping to a page, selecting colors and folders,
 * managing image selection, showing the main overflow menu, handling rating and store intents, and
 * forwarding popup actions. Each branch casts owner and extra to the types it expects, so a
 * listener built with the wrong pair throws ClassCastException on click. Several branches report
 * their results through fragment results, view-model fields or toasts instead of return values.
 */
package app.pdf.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import actions.ActionRunnable
import app.actions.PdfBaseActivity
import app.data.PdfFile
import app.dialogs.ConvertPdfDialog
import app.dialogs.JumpToPageDialog
import app.dialogs.LockCompletedDialog
import app.dialogs.NameDialogFragment
import app.dialogs.convertPdf
import app.dialogs.PdfMenuDialog
import app.dialogs.RateDialog
import app.main.MainMenuHandler
import app.merge.MergeProgressDialog
import app.merge.RenameMergeDialog
import merge.saveMerge
import app.pages.FolderAdapter
import app.pages.FolderHolder
import app.pages.ImageAdapter
import app.pages.ImageHolder
import app.pages.ImportedImageAdapter
import app.pdf.merge.MergeDeleteViewHolder
import app.popup.TextSelectionPopup
import app.split.ui.SplitViewerHolder
import app.ui2.HomeTabs
import app.util2.AppCacheUtils
import app.util2.AppContext
import app.util2.ToastUtils
import com.easy.apps.commons.ui.DispatchingSupplier
import com.easy.apps.pdfreader.R
import com.easy.apps.pdfreader.activity.ImageSelectionActivity
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.activity.main.MainActivity
import com.easy.apps.pdfreader.databinding.DialogJumpToPageBinding
import com.easy.apps.pdfreader.databinding.DialogNameBinding
import com.easy.apps.pdfreader.databinding.DialogRateBinding
import com.easy.apps.tools.merge.MergeActivity
import com.easy.apps.tools.split.activity.SplitSuccessActivity
import com.easy.apps.tools.split.activity.SplittingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Every branch except the last one returns explicitly; any kind that no case matches goes to the
 * else branch.
 */
class ViewClickListener(val owner: Any, val kind: Int, val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = owner as DialogNameBinding
                val name = binding.editText.text.toString()
                val dialog = extra as RenameSplitPartDialog
                // An empty name shows a toast and leaves both the parts and the dialog unchanged.
                if (name.isEmpty()) {
                    Toast.makeText(dialog.requireContext(), R.string.filename_cannot_be_empty, Toast.LENGTH_SHORT).show()
                } else {
                    val callback = dialog.callback
                    if (callback != null) {
                        val oldName = dialog.oldNameState.value
                        val viewModel = (callback as SplittingActivity).viewModel
                        val parts = viewModel.pages
                        // A name already taken by another part is rejected
                        if (parts.none { it.name == name }) {
                            // Renames the first part whose name equals the old name. For example,
                            // with parts a and b, an old name of a and a new name of c, the list
                            // becomes c, b. Entering b instead is rejected. If no part matches the
                            // old name, nothing is renamed, but the list is still republished and
                            // the dialog closes.
                            parts.firstOrNull { it.name == oldName }?.name = name
                            // Assigns a fresh copy of the mutated parts list to progress, so the
                            // new value is a different list object from the one that was edited in
                            // place.
                            viewModel.progress.value = parts.toList()
                            dialog.dismiss()
                            return
                        }
                    }
                    // This toast appears when the callback is null or the new name is already used
                    // by a part.
                    Toast.makeText(dialog.requireContext(), R.string.unable_rename_msg, Toast.LENGTH_SHORT).show()
                }
                return
            }
            1 -> {
                val holder = extra as SplitViewerHolder
                val position = holder.bindingAdapterPosition
                (owner as SplitSuccessActivity).selectItem(position)
                return
            }
            2 -> {
                // The tapped view's id becomes the selected color id. The default color of the
                // extra frame's tint list becomes the stroke color, and the !! throws if that
                // frame has no tint.
                val colorId = view.id
                val activity = owner as PdfActivity
                activity.selectedColorId = colorId
                val tint = (extra as FrameLayout).backgroundTintList
                activity.textSelectionHelper.strokeColor = tint!!.defaultColor
                activity.animateColorSelection()
                return
            }
            3 -> {
                val activity = owner as MainActivity
                val popup = PopupMenu(activity, view, 0)
                val menu = popup.menu
                popup.menuInflater.inflate(R.menu.menu_main_more, menu)
                // Force icons to show in the overflow popup
                popup.setForceShowIcon(true)
                val pager = extra as ViewPager2
                // Example: on pager page 0 with tab 2, selectAll, clearHistory and selectFiles are
                // shown. On any other pager page, all five items are hidden.
                val isPagerOne = pager.currentItem == 0
                val categoryPosition = HomeTabs.currentTab
                menu.findItem(R.id.selectAll)?.setVisible(isPagerOne && categoryPosition in 1..3)
                menu.findItem(R.id.clearCreated)?.setVisible(isPagerOne && categoryPosition == 3)
                menu.findItem(R.id.clearHistory)?.setVisible(isPagerOne && categoryPosition == 2)
                menu.findItem(R.id.clearFavorite)?.setVisible(isPagerOne && categoryPosition == 1)
                menu.findItem(R.id.selectFiles)?.setVisible(isPagerOne)
                // The handler is set before show() shows the popup.
                popup.setOnMenuItemClickListener(MainMenuHandler(activity))
                popup.show()
                return
            }
            4 -> {
                val adapterPosition = (owner as FolderHolder).absoluteAdapterPosition
                // Both bounds are checked, so a negative position or one past the current item
                // count does nothing.
                if (adapterPosition >= 0) {
                    val adapter = extra as FolderAdapter
                    if (adapterPosition < adapter.itemCount) {
                        val folder = adapter.item(adapterPosition) as app.data.Folder
                        adapter.itemClickListener.apply {
                            // Row 0 sets the current folder to an empty string; any other row sets
                            // it to that folder's path. The list then collapses.
                            this.currentFolder = if (adapterPosition != 0) folder.path else ""
                            collapse()
                        }
                    }
                }
                return
            }
            5 -> {
                val activity = (owner as ImageAdapter).itemClickListener as ImageSelectionActivity
                val position = (extra as ImageHolder).bindingAdapterPosition
                // isPreviewHidden is set to true just before it is read, so this branch always
                // makes the fullscreen checkbox visible.
                activity.isPreviewHidden = true
                activity.binding.fullscreenCheckBox.visibility = if (activity.isPreviewHidden) View.VISIBLE else View.GONE
                val recycler = activity.binding.recycler
                // Switches the recycler to a horizontal list backed by folderListAdapter and
                // scrolls it to the tapped image's position.
                recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                activity.layoutManagerHelper.attachToRecyclerView(recycler)
                recycler.adapter = activity.folderListAdapter
                recycler.scrollToPosition(position)
                activity.updatePreviewVisibility()
                return
            }
            6 -> {
                val activity = (owner as ImportedImageAdapter).listener.activity
                val item = extra as String
                val imagesAdapter = activity.imageAdapter
                // Deselects the image in both the selected set and the selections map. It then
                // notifies the single row, if the image is still listed, before refreshing the
                // whole adapter.
                imagesAdapter.selectedItems.remove(item)
                imagesAdapter.selections.put(item, false)
                val index = activity.imageAdapter.items.indexOf(item)
                if (index >= 0) {
                    imagesAdapter.notifyItemChanged(index)
                }
                activity.imageAdapter.notifyDataSetChanged()
                val selected = activity.imageAdapter.selectedItems
                activity.previewAdapter.submit(selected)
                // Posted so the runnable executes from the preview recycler's message queue after
                // this click handler returns.
                activity.binding.recyclerPreview.post(ActionRunnable(10, activity))
                activity.updateImportButton()
                return
            }
            7 -> {
                val markwall = extra as Ref.ObjectRef<*>
                val rating = owner as ConstraintLayout
                // The first intent uses the market scheme. If no activity can handle it, the catch
                // retries with a web URL built from the same markwall element; a failure in that
                // retry is not caught here.
                try {
                    rating.getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + markwall.element)))
                } catch (e: ActivityNotFoundException) {
                    val contextRate = rating.context
                    contextRate.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + markwall.element)))
                }
                return
            }
            8 -> {
                val dialog = owner as ConvertPdfDialog
                // Once a conversion starts, further taps return early.
                if (dialog.busy)
                    return
                
                val name = dialog.binding.nameEditText.text.toString()
                if (name.isBlank()) {
                    dialog.binding.inputLayout.error = dialog.getString(R.string.filename_cannot_be_empty)
                    return
                }
                // These are the same characters that kind 12 rejects; here errors are shown on the
                // input layout instead of as toasts.
                val notAllowed = charArrayOf('/', '\\', ':', '*', '?', '<', '>', '|')
                if (notAllowed.any { name.contains(it) }) {
                    dialog.binding.inputLayout.error = dialog.getString(R.string.invalid_name)
                    return
                }
                // The busy and non-cancelable state is set before the existence check and undone
                // if the target file already exists. Example: the name report checks for
                // report.pdf in documentsDir.
                dialog.busy = true
                dialog.isCancelable = false
                dialog.binding.progressBar.visibility = View.VISIBLE
                dialog.binding.convertBtn.text = ""
                val fileName = "$name.pdf"
                val pdfFile = File(dialog.documentsDir, fileName)
                if (pdfFile.exists()) {
                    dialog.busy = false
                    dialog.isCancelable = true
                    dialog.binding.progressBar.visibility = View.GONE
                    dialog.binding.convertBtn.setText(R.string.convert)
                    dialog.binding.inputLayout.error = dialog.getString(R.string.file_already_exists)
                    return
                }
                // Conversion runs on the IO dispatcher with extra as the list of source strings;
                // busy is not reset in this branch after launch.
                dialog.lifecycleScope.launch(Dispatchers.IO) { dialog.convertPdf(pdfFile, extra as List<String>) }
                return
            }
            9 -> {
                val pageString = (owner as DialogJumpToPageBinding).editText.text?.toString() ?: return
                // Empty or non-numeric input returns silently, with no toast.
                val pageNumber = pageString.toIntOrNull() ?: return
                val dialog = extra as JumpToPageDialog
                // Example: with a pageCount of 10, entering 0 or 11 shows a toast. Entering 5
                // posts page 4, because the result is zero-based.
                if (pageNumber < 1 || pageNumber > dialog.pageCount) {
                    val string = dialog.getString(R.string.enter_page_number_from_1_to, dialog.pageCount.toString())
                    val ctx = dialog.getContext() ?: AppContext.get()
                    ToastUtils.textToast(ctx, string).show()
                    return
                }
                dialog.setFragmentResult("scroll_to_page", bundleOf("page" to pageNumber - 1))
                dialog.dismiss()
                return
            }
            10 -> {
                val dialog = owner as LockCompletedDialog
                (dialog.requireActivity() as PdfBaseActivity<*>).openPdf(extra as PdfFile)
                dialog.setFragmentResult("open_doc", dialog.requireArguments())
                dialog.dismiss()
                return
            }
            11 -> {
                val dialog = owner as PdfMenuDialog
                val pdfFile = extra as PdfFile
                dialog.runDebounced(DispatchingSupplier(dialog, 2, pdfFile))
                return
            }
            12 -> {
                val nameText = (owner as DialogNameBinding).editText.text.toString()
                val dialog = extra as NameDialogFragment
                // Rejects an empty name and, like kind 8, any of the characters / \ : * ? < > |. A
                // valid name is returned under the dialog's own resultKey.
                if (nameText.isEmpty()) {
                    val ctx = dialog.getContext() ?: AppContext.get()
                    ToastUtils.resToast(ctx, R.string.filename_cannot_be_empty).show()
                    return
                }
                for (char in nameText) {
                    if ("/\\:*?<>|".contains(char)) {
                        val ctx = dialog.getContext() ?: AppContext.get()
                        ToastUtils.resToast(ctx, R.string.filename_invalid_characters).show()
                        return
                    }
                }
                val result = dialog.resultKey
                dialog.setFragmentResult(result, bundleOf("name" to nameText))
                dialog.dismiss()
                return
            }
            13 -> {
                val binding = owner as DialogRateBinding
                val message = binding.rateMessage.text.toString()
                if (message.isNotEmpty()) {
                    // Feedback text is logged only when it is non-empty, but the rating is
                    // submitted and the dialog closed either way.
                    AppCacheUtils.logEvent("feedback_msg: $message")
                }
                val rating = binding.ratingBar.getRating()
                val dialog = extra as RateDialog
                dialog.submitRating(rating)
                dialog.dismissOrFinish()
                return
            }
            14 -> {
                val popup = owner as TextSelectionPopup
                (popup.popupWindow as PopupWindow?)?.dismiss()
                (extra as Function0<Unit?>)()
                return
            }
            15 -> {
                val binding = owner as DialogNameBinding
                val name = binding.editText.text.toString()
                val dialog = extra as RenameMergeDialog
                if (name.isEmpty()) {
                    Toast.makeText(dialog.requireContext(), R.string.filename_cannot_be_empty, Toast.LENGTH_SHORT).show()
                } else {
                    val callback = dialog.renameCallback
                    if (callback != null) {
                        val activity = callback as MergeActivity
                        val fileName = "$name.pdf"
                        val file = File(MergeActivity.MERGE_DIRECTORY, fileName)
                        // The target is the typed name plus .pdf in the merge directory. When it
                        // is free, the parent directories are created and progress is reset to 0
                        // before the save is launched on IO, and the progress dialog is shown.
                        if (!file.exists()) {
                            val viewModel = activity.viewModel
                            file.parentFile?.mkdirs()
                            viewModel.outputFile = file
                            viewModel.progress.value = 0
                            viewModel.viewModelScope.launch(Dispatchers.IO) { saveMerge(viewModel) }
                            MergeProgressDialog().show(activity.supportFragmentManager, "merge_progress")
                            dialog.dismiss()
                            return
                        }
                        // An existing file produces two toasts, this one and then the
                        // unable-to-rename one; a null callback produces only the second.
                        ToastUtils.resToast(activity, R.string.file_name_exists).show()
                    }
                    Toast.makeText(dialog.requireContext(), R.string.unable_rename_msg, Toast.LENGTH_SHORT).show()
                }
                return
            }
            else -> {
                // Handles every kind not matched above. A null item skips the callback, and any
                // other value is passed to the extra function.
                val index = (owner as MergeDeleteViewHolder).item
                if (index != null) {
                    (extra as (Any) -> Unit).invoke(index)
                }
            }
        }
    }
}
