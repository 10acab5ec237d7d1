package app.bookmarks

import android.os.Bundle
import androidx.lifecycle.k0_2

class SelectionChangeHandler(
    private val fragment: PdfListFragment,
    private val kind: Int
) : ((String, Bundle) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: String, result: Bundle) {
        when (kind) {
            0 -> {
                val listFragment = fragment
                // Both kinds do nothing while the adapter is empty.
                if (listFragment.adapter.getItemCount() > 0) {
                    listFragment.presenter().selection.apply {
                        autoCheck = true
                        setSingleSelection(true)
                        (selectedCount as k0_2<Int>).e(states.values.count { it })
                    }
                }
            }
            else -> {
                val listFragment = fragment
                val adapter = listFragment.adapter
                if (adapter.getItemCount() > 0) {
                    // Read before setSingleSelection(true) below, so the full rebind happens only
                    // if single selection was already on.
                    val hasSelected = listFragment.presenter().selection.singleSelect
                    listFragment.createViewModel().allItems.let {
                        // Sized from the collection when possible, otherwise starts with capacity
                        // 10.
                        val list = ArrayList<String>((it as? Collection<*>)?.size ?: 10)
                        for (pdf in it) {
                            val selectPath: String = pdf.path
                            list.add(selectPath)
                        }
                        val values = list
                        listFragment.presenter().selection.let { selection ->
                            val states = selection.states
                            // Existing states are kept and every listed path is set true, so the
                            // count includes any other path already true.
                            values.forEach { path -> states[path] = true }
                            selection.setSingleSelection(true)
                            (selection.selectedCount as k0_2<Int>).e(states.values.count { selected -> selected })
                        }
                    }
                    if (hasSelected) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
