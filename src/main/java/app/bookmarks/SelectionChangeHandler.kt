/*
 * Serves as a fragment result callback that ignores both the key and the bundle and changes the
 * list's selection tracker instead. Both kinds do nothing on an empty adapter. Kind 0 turns on
 * autoCheck and single selection and publishes the number of checked entries. Any other kind
 * checks every path in allItems, turns on single selection, publishes the count and redraws all
 * rows if single selection was already on.
 */
package app.bookmarks

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.data.PdfFile

class SelectionChangeHandler(
    private val fragment: PdfListFragment<*>,
    private val kind: Int
) : ((String, Bundle) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: String, result: Bundle) {
        when (kind) {
            0 -> {
                val listFragment = fragment
                if (listFragment.adapter.itemCount > 0) {
                    listFragment.selectablePlugin.selectionTracker.apply {
                        autoCheck = true
                        setSingleSelection(true)
                        (liveData as MutableLiveData<Any?>).value = (states as Map<String, Boolean>).values.count { it }
                    }
                }
            }
            else -> {
                val listFragment = fragment
                val adapter = listFragment.adapter
                if (adapter.itemCount > 0) {
                    // Read before setSingleSelection(true) below, so this holds the state from
                    // before this call.
                    val hasSelected = listFragment.selectablePlugin.selectionTracker.singleSelect
                    listFragment.createViewModel().allItems.let {
                        // Sizes the list to the item count when allItems is a Collection,
                        // otherwise starts with room for 10.
                        val list = ArrayList<String>((it as? Collection<*>)?.size ?: 10)
                        for (pdf in it) {
                            val selectPath: String = (pdf as PdfFile).path
                            list.add(selectPath)
                        }
                        val values = list
                        listFragment.selectablePlugin.selectionTracker.let { selection ->
                            val states = selection.states as MutableMap<String, Boolean>
                            values.forEach { path -> states[path] = true }
                            // The published count covers every true entry in states, not only
                            // these paths. Three listed paths plus one older checked path that is
                            // no longer listed give 4.
                            selection.setSingleSelection(true)
                            (selection.liveData as MutableLiveData<Any?>).value = states.values.count { selected -> selected }
                        }
                    }
                    if (hasSelected) {
                        // Every row is rebound, so each visible holder shows its new checked
                        // state.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
