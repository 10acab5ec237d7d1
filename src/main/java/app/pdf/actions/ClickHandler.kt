package app.pdf.actions

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.x0_2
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
import app.json.MenuItemModel
import app.merge.RenameMergeDialog
import app.pages.SelectableHolder
import app.pdflist.FolderViewHolder
import app.recyclerdecor.ImageLoader
import app.scanner.PopupMenuState
import app.util2.CollectionsUtil
import app.util3.PopupItemMenuData
import com.easy.apps.pdfreader.activity.FolderActivity
import com.easy.apps.pdfreader.activity.PdfActivity
import com.easy.apps.pdfreader.activity.PdfSuccessActivity
import com.easy.apps.tools.merge.MergeSuccessActivity
import com.google.android.gms.internal.measurement.y4_2
import com.google.android.material.datepicker.o_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import fk.TimeUnitKind
import fk.TimeUtils
import hk.CoroutineLauncher
import hk.o0_2
import jg.MenuItemsHolder
import app.preferences.PopupMenuWrapper as PopupMenuWrapperAlias
import l.k_2
import mg.MenuItemClickListener
import qg.LeafRating
import sg.SearchHolder
import sg.SearchParams
import ta.BrightnessGestureState
import ta.PasswordToggleHelper
import ta.TextFieldController
import th.ListFragment

// Shared click listener; [kind] selects which action runs on [target].
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * Each kind casts target to one fixed type; a mismatched pair throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as RenameSplitPartDialog).dismiss()
            1 -> { (target as o_2).i(); throw NullPointerException() }
            2 -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, view)
            3 -> { val h1 = PdfSuccessActivity.DEFAULT_VALUE; val a = target as PdfSuccessActivity; a.interstitialLoader.show(a, PdfSuccessBackHandler(a, 1)) }
            4 -> { val h = target as SelectableHolder; val pos = h.absoluteAdapterPosition
                // The holder may have no valid adapter position while items are changing, so
                // out-of-range positions are ignored rather than looked up.
                if (pos >= 0 && pos < h.adapter.itemCount) {
                    val a = h.adapter; val item = a.item(pos)
                    // An item with no entry in the selection map counts as unselected, so the
                    // first click selects it.
                    val sel = !(a.selections.getOrDefault(a.item(pos), false) as Boolean)
                    val set = a.items
                    if (sel) { set.add(item); a.selections[item] = true } else { set.remove(item); a.selections[item] = false }
                    h.setSelected(item, sel); a.clickListener.onItemToggled(item)
                } }
            5 -> (target as BookmarksDialog).dismiss()
            6 -> { val d = target as ConvertPdfDialog; if (!d.hiltInjected) d.dismiss() }
            7 -> { val c = JumpToPageDialog.Companion; val d = target as JumpToPageDialog; d.dismiss() }
            8 -> (target as LockCompletedDialog).dismiss()
            9 -> { val c = NameDialogFragment.Companion; val d = target as NameDialogFragment; d.dismiss() }
            10 -> { val r = target as RateDialog
                // Pushes the next rating prompt one week out: 7 days is 7 × 24 × 60 × 60 × 1000 =
                // 604,800,000 ms added to the current time.
                r.prefApp.secondRateTime = System.currentTimeMillis() + TimeUtils.toMillis(CollectionsUtil.toDuration(7, TimeUnitKind.DAYS))
                r.dismissOrFinish() }
            11 -> { val s = target as ViewerSettingsSheet; val v = s.binding.showBrightnessSwitch.isChecked
                s.binding.showBrightnessSwitch.isChecked = !v
                s.prefSettings.showBrightnessFrame = !v
                // v is the state before the toggle, so a switch that was on now hides the box (8
                // is GONE) and one that was off shows it (0 is VISIBLE).
                s.settingsListener?.let { (it as PdfActivity).binding.brightnessBox.visibility = if (v) 8 else 0 } }
            12 -> { val d = target as BookmarksFragment
                CoroutineLauncher.launch(x0_2.h(d), o0_2.b, null, ToggleBookmarkCoroutine(d, null), 2) }
            13 -> { val v = target as FolderViewHolder; val pos = v.bindingAdapterPosition
                // A holder with no bound folder does nothing on click.
                if (pos >= 0 && pos < v.adapter.itemCount) { val f = v.folder
                    if (f != null) { val l = v.clickListener
                        val intent = Intent(l.activity, FolderActivity::class.java)
                        intent.putExtra("folder_path", f.path)
                        l.startActivity(intent) } } }
            14 -> { val c = MergeSuccessActivity.DEFAULT_MODE; val a = target as MergeSuccessActivity
                a.interstitialLoader.show(a, ActionHandler(24, a)) }
            15 -> { val h = target as SearchHolder; h.viewModel.update(SearchParams.copyOf(h.viewModel.currentParams, true, 0, 0, null, null, 30)) }
            16 -> (target as RenameMergeDialog).dismiss()
            17 -> { val c = target as TextFieldController; c.editText?.let { it.text?.clear(); c.refreshIconState() } }
            18 -> (target as BrightnessGestureState).handleClick()
            19 -> { val h = target as PasswordToggleHelper; h.passwordInput?.let { p ->
                    val cur = p.selectionEnd
                    // A PasswordTransformationMethod means the text is masked, so clearing it
                    // reveals the text; otherwise masking is applied again.
                    if (h.passwordInput?.transformationMethod is PasswordTransformationMethod) {
                        p.transformationMethod = null
                    } else {
                        p.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // Swapping the transformation method can move the cursor, so the saved
                    // selection end is put back; a negative value means there was no selection and
                    // nothing is restored.
                    if (cur >= 0) p.setSelection(cur)
                    h.refreshIconState() } }
            20 -> { val f = target as ListFragment; f.itemState?.let { y4_2.x(f, it) }
                val p = f.presenter; p.listView?.setSelectionAfterHeaderView(); p.refresh() }
            // The click is forwarded only while the target is enabled.
            21 -> { val r = target as LeafRating; if (r.clickTarget.isEnabled) r.clickTarget.performClick() }
            else -> { val f = target as ImageLoader; val m = PopupMenuWrapperAlias(view.context, view, 83)
                (f.state as PopupMenuState?)?.let { s ->
                    val h = s.itemsHolder as MenuItemsHolder
                    val cb = h.callback
                    val ctx = h.evalContext
                    val mb = m.menu as k_2
                    (s.items as List<MenuItemModel>).forEach { e -> val o = mb.g.size
                        mb.a(0, 0, 0, (e.expression.evaluate(ctx) as CharSequence))
                            .q = MenuItemClickListener(cb, e, ctx, s.menuData as PopupItemMenuData, o)
                    }
                }
                // The popup is shown even when there is no menu state, in which case it has no
                // items.
                m.show() }
        }
    }
}
