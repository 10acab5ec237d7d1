/*
 * Base for adapters with ordered multi-selection. A map answers whether an item is selected, and a
 * list keeps the order in which items were selected.
 */
package app.pages

import android.content.Context
import app.callback.ResultCallback
import com.easy.apps.commons.ui.RecyclerAdapter

abstract class SelectableAdapter(context: Context, val clickListener: ResultCallback<*>) :
    RecyclerAdapter<SelectableHolder<*>, Any>(context) {
    @JvmField
    val selections = hashMapOf<Any?, Boolean>()

    @JvmField
    val selectedItems: ArrayList<Any> = arrayListOf()

    /**
     * Replaces the whole selection with pathList, keeping its order, then redraws every attached
     * holder. A duplicate appears twice in the list but only once in the map.
     */
    fun replaceAll(pathList: List<Any>) {
        selectedItems.clear()
        selections.clear()

        pathList.forEach {
            selectedItems += it
            selections[it] = true
        }
        attachedHolders.forEach { holder ->
            holder.refreshSelection()
        }
    }
}
