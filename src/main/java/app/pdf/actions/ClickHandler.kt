/*
 * Routes one click to one of many actions, chosen by the integer code fixed at construction; each
 * branch casts target to the type that code expects. onClick is the only entry point, so a code
 * paired with a target of another type throws ClassCastException only when the click happens.
 * Branches dismiss dialogs, toggle an item's selection in a list adapter, flip a viewer setting,
 * start a coroutine or an activity, or hand the click on to the target as a listener. Any code
 * without its own branch falls to else, which forwards the click.
 */
package app.pdf.actions

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.PdfSuccessBackHandler
import app.bookmarks.BookmarksFragment
import app.bookmarks.ToggleBookmarkCoroutine
import app.dialogs.BookmarksDialog
import app.dialogs.ConvertPdfDialog
import app.dialogs.JumpToPageDialog
import app.dialogs.LockCompletedDialog
import app.dialogs.NameDialogFragment
import app.dialogs.RateDialog
import app.dialogs.ViewerSettingsSheet
import app.merge.RenameMergeDialog
import app.pages.SelectableHolder
import app.pdflist.FolderViewHolder
import app.callback.ResultCallback
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.activity.PdfSuccessActivity
import com.easy.apps.tools.merge.MergeSuccessActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.days

// Shared click listener; [kind] selects which action runs on [target].
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as RenameSplitPartDialog).dismiss()
            // Library click handlers with no public counterpart (Material date picker, Yandex debug
            // panel, DivKit internals) run the target as a click listener.
            1 -> (target as View.OnClickListener).onClick(view)
            2 -> (target as View.OnClickListener).onClick(view)
            3 -> { val h1 = PdfSuccessActivity.DEFAULT_VALUE; val a = target as PdfSuccessActivity; a.interstitialLoader.show(a, PdfSuccessBackHandler(a, 1)) }
            // absoluteAdapterPosition can be -1 while the holder is unbound or being removed, so
            // the position is checked against itemCount before item(pos) is read.
            4 -> { val h = target as SelectableHolder<*>; val pos = h.absoluteAdapterPosition
                if (pos >= 0 && pos < h.adapter.itemCount) {
                    val a = h.adapter; val item = a.item(pos)
                    // An item missing from selections counts as unselected, so its first click
                    // selects it: getOrDefault gives false, sel becomes true, and the item is
                    // added to selectedItems and mapped to true.
                    val sel = !(a.selections.getOrDefault(a.item(pos), false) as Boolean)
                    val set = a.selectedItems
                    if (sel) { set.add(item); a.selections[item] = true } else { set.remove(item); a.selections[item] = false }
                    // The holder's look is updated before the adapter's clickListener receives the
                    // item.
                    h.setSelected(item, sel); (a.clickListener as ResultCallback<Any>).onResult(item)
                } }
            5 -> (target as BookmarksDialog).dismiss()
            // While the dialog is busy the click is ignored and the dialog stays open.
            6 -> { val d = target as ConvertPdfDialog; if (!d.busy) d.dismiss() }
            7 -> { val d = target as JumpToPageDialog; d.dismiss() }
            8 -> (target as LockCompletedDialog).dismiss()
            9 -> { val c = NameDialogFragment.Companion; val d = target as NameDialogFragment; d.dismiss() }
            10 -> { val r = target as RateDialog
                // Sets the next rate prompt to now plus 7 days, that is 604,800,000 ms.
                r.prefApp.secondRateTime = System.currentTimeMillis() + 7.days.inWholeMilliseconds
                r.dismissOrFinish() }
            // v is the switch state before the click; the switch and the stored preference both
            // become !v, so they stay in step.
            11 -> { val s = target as ViewerSettingsSheet; val v = s.binding.showBrightnessSwitch.isChecked
                s.binding.showBrightnessSwitch.isChecked = !v
                s.prefSettings.showBrightnessFrame = !v
                // Visibility 8 is View.GONE and 0 is View.VISIBLE: a switch that was on turns off
                // and hides the brightness box.
                s.settingsListener?.let { (it as PdfActivity).binding.brightnessBox.visibility = if (v) 8 else 0 } }
            12 -> { val d = target as BookmarksFragment
                // The coroutine runs on the IO dispatcher in the fragment's lifecycleScope, so it
                // is cancelled when that lifecycle is destroyed.
                d.lifecycleScope.launch(Dispatchers.IO) { ToggleBookmarkCoroutine(d).run() } }
            13 -> { val v = target as FolderViewHolder; val pos = v.bindingAdapterPosition
                // A null bindingAdapter counts as zero items, so a click on a detached holder does
                // nothing.
                if (pos >= 0 && pos < (v.bindingAdapter?.itemCount ?: 0)) { val f = v.folder
                    if (f != null) { val l = v.clickListener
                        val intent = Intent(l.activity, FolderActivity::class.java)
                        // FolderActivity receives the folder path under the "folder_path" extra.
                        intent.putExtra("folder_path", f.path)
                        l.startActivity(intent) } } }
            14 -> { val c = MergeSuccessActivity.DEFAULT_MODE; val a = target as MergeSuccessActivity
                // The callback's argument from interstitialLoader is passed on to ActionHandler
                // with code 24.
                a.interstitialLoader.show(a) { ActionHandler(24, a).invoke(it) } }
            15 -> (target as View.OnClickListener).onClick(view)
            16 -> (target as RenameMergeDialog).dismiss()
            // 17 and 19 are Material's clear-text and password-toggle end icons, done through their
            // TextInputLayout; 18 is another end icon of it.
            17 -> { val c = target as TextInputLayout; c.editText?.let { it.text?.clear(); c.refreshEndIconDrawableState() } }
            18 -> (target as View.OnClickListener).onClick(view)
            19 -> { val h = target as TextInputLayout; h.editText?.let { p ->
                    val cur = p.selectionEnd
                    // A masked field is unmasked by clearing the method; an unmasked one gets the
                    // password mask.
                    if (p.transformationMethod is PasswordTransformationMethod) {
                        p.transformationMethod = null
                    } else {
                        p.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cur >= 0) p.setSelection(cur)
                    h.refreshEndIconDrawableState() } }
            20 -> (target as View.OnClickListener).onClick(view)
            // A disabled target view ignores the click; an enabled one runs its own click handling
            // through performClick.
            21 -> { val r = target as View; if (r.isEnabled) r.performClick() }
            else -> (target as View.OnClickListener).onClick(view)
        }
    }
}
