/*
 * Drives the contextual action mode for selecting PDF files. A `ChipSelectionState` holds the
 * checked paths, and observers on its `LiveData` start and finish the action mode and forward
 * further changes to this presenter. The suspend methods resolve the checked paths against
 * `selectedItemsSupplier` to get `PdfFile` objects, then either register a delete flow or update
 * the favorites database. After a favorite change, the fav menu item's enabled state, icon and
 * tint are refreshed. The owner must set `selectedItemsSupplier`, and the methods that touch menu
 * items have an effect only while `actionMode` is set.
 */
package app.selection

import android.app.Activity
import android.os.Build
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import app.actions.PdfBaseActivity
import app.chip.ChipSelectionState
import app.data.PdfFile
import app.dialogs.DeleteSelectedDialog
import app.dialogs.ResumeObserver
import app.pdf.open.ThrottleFirst
import app.task.DeleteResultListener
import app.ui2.DispatchingObserver
import app.util2.getColorStateList
import app.util2.getFavDatabase
import app.wrapper.MultiRoleAdapter
import com.easy.apps.pdfreader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectionPresenter(context: Activity) {

    var actionMode: ActionMode? = null
    var favorite = false
    val menuRes = R.menu.menu_selection
    val selectionTracker = ChipSelectionState(3)
    val throttle = ThrottleFirst(1000)
    /**
     * The constructor cast requires a `PdfBaseActivity`; any other `Activity` throws
     * `ClassCastException` here.
     */
    val activity = context as PdfBaseActivity<*>
    val actionModeController = MultiRoleAdapter(this)
    val preferences = context.getFavDatabase()
    /**
     * Until replaced, this returns nothing, so every selection resolves to an empty list and
     * `updateCheckedCount` returns early.
     */
    var selectedItemsSupplier: () -> List<PdfFile> = { emptyList() }

    init {
        // Selection mode turning on starts the action mode and off finishes it; the count titles it.
        @Suppress("UNCHECKED_CAST")
        (selectionTracker.checkedIds as LiveData<Any>).observe(activity, ActionModeObserver(this, activity))
        // The second observer passes changes of the tracker's `liveData` to this presenter through
        // `DispatchingObserver`.
        @Suppress("UNCHECKED_CAST")
        (selectionTracker.liveData as LiveData<Any?>).observe(activity, DispatchingObserver(3, this))
    }

    // Loads the currently selected files off the main thread.
    private suspend fun collectSelectedItems(): List<PdfFile> = withContext(Dispatchers.IO) {
        // The supplied items whose paths are checked, in the supplier's order.
        val paths = selectionTracker.getCheckedKeys()
        // Two supplied files sharing one checked path are both kept.
        selectedItemsSupplier().filter { it.path in paths }
    }

    suspend fun deleteSelected() {
        // The selected files are captured before the dialog appears, so the listener receives this
        // list even if the selection changes while the dialog is open.
        val selectedItems = collectSelectedItems()
        val lifecycle = activity.lifecycle
        // Show the confirmation dialog now, or once the activity is resumed.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            DeleteSelectedDialog().show(activity.supportFragmentManager, "delete_selected")
        } else {
            lifecycle.addObserver(ResumeObserver(Lifecycle.State.RESUMED, lifecycle, activity, 1))
        }
        // The listener is keyed on "action_delete_selected", a different string from the dialog
        // tag, and uses the activity as its lifecycle owner.
        activity.supportFragmentManager.setFragmentResultListener(
            "action_delete_selected",
            activity,
            DeleteResultListener(activity, 7, selectedItems)
        )
    }

    suspend fun toggleFavorite() {
        val checkedFiles = collectSelectedItems()
        // `all` on an empty list is true, so with nothing selected the delete branch runs over no
        // files. With 3 files of which 2 are favorites, `allFavorite` is false and all 3 go
        // through `insert`.
        val allFavorite = checkedFiles.all { preferences.findByPath(it.path) != null }
        if (allFavorite) {
            checkedFiles.forEach { preferences.deleteByPath(it.path) }
        } else checkedFiles.forEach { preferences.insert(it) }
        // An empty selection passes `false`, which disables the fav item.
        updateFavoriteState(checkedFiles, checkedFiles.isNotEmpty())
    }

    suspend fun updateFavoriteIcon(isItemChecked: Boolean) {
        val checkedFiles = collectSelectedItems()
        updateFavoriteState(checkedFiles, isItemChecked)

    }

    suspend fun updateCheckedCount() {
        val lastVisibleItems = selectedItemsSupplier()
        // A snapshot list is iterated, so toggling keys in the loop below does not walk the
        // tracker's own collection.
        val checkedPaths = selectionTracker.getCheckedKeys().toList()

        // If there are no checks or no items, single-select mode is switched off and the checked
        // keys are left as they are.
        if (checkedPaths.isEmpty() || lastVisibleItems.isEmpty()) {
            if (selectionTracker.singleSelect) {
                selectionTracker.setSingleSelection(false)
            }
            return
        }

        val visiblePaths = lastVisibleItems.map { it.path }
        for (checkedPath in checkedPaths) {
            // Checked paths no longer in the visible list are unchecked (toggling a checked key
            // unchecks it).
            if (checkedPath in visiblePaths) continue
            // For example, with checked {a, b} and visible [a, c], only b is toggled off.
            selectionTracker.toggle(checkedPath)
        }
    }


    private suspend fun updateFavoriteState(
        checkedFiles: List<PdfFile>,
        isItemChecked: Boolean
    ) {
        // `findMenuItem` gives null when no action mode is active, so every menu update in this
        // method is skipped.
        findMenuItem(R.id.fav)?.isEnabled = isItemChecked
        val favoriteFiles = preferences.pdfFiles()
        // An empty selection short-circuits to false without running `containsAll`, which compares
        // by `PdfFile` equality.
        favorite = checkedFiles.isNotEmpty() && withContext(Dispatchers.IO) {
            favoriteFiles.containsAll(checkedFiles)
        }
        findMenuItem(R.id.fav)?.let { favItem ->
            favItem.setIcon(if (favorite) R.drawable.ic_fav_filled else R.drawable.ic_fav_outline)
            // On API 26 and higher the tint goes through `MenuItemCompat`; older versions tint the
            // icon drawable directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) MenuItemCompat.setIconTintList(
                favItem,
                getColorStateList(activity, if (favorite) R.color.fav else R.color.icon_tint)
            )
            else favItem.icon?.setTintList(
                getColorStateList(activity, if (favorite) R.color.fav else R.color.icon_tint)
            )
            // A non-favorite icon then gets `icon_tint` when an item is checked and
            // `text_color_secondary` otherwise, replacing the tint set just above.
            if (!favorite) favItem.tintFavoriteIcon(isItemChecked)
        }
    }

    fun findMenuItem(itemId: Int): MenuItem? {
        return actionMode?.menu?.findItem(itemId)
    }


    /**
     * A null item or a null icon makes this a no-op.
     */
    fun MenuItem?.tintFavoriteIcon(isItemChecked: Boolean) {
        this?.icon?.setTintList(
            getColorStateList(
                activity,
                if (isItemChecked) {
                    R.color.icon_tint
                } else R.color.text_color_secondary
            )
        )
    }
}
