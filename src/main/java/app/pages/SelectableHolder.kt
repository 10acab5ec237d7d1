/*
 * Base holder that remembers its bound item, asks subclasses to draw it as selected or not, and
 * forwards taps to the adapter's callback.
 */
package app.pages

import androidx.viewbinding.ViewBinding
import app.callback.ResultCallback
import com.easy.apps.commons.ui.RecyclerAdapter

abstract class SelectableHolder<VB : ViewBinding>(val adapter: SelectableAdapter, binding: VB) :
    RecyclerAdapter.RecyclerHolder<VB, Any>(binding) {
    var item: Any? = null

    init {
        // Taps on a holder that was never bound are ignored, since item is still null.
        itemView.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (adapter.clickListener as ResultCallback<Any>).onResult(item ?: return@setOnClickListener)
        }
    }

    /**
     * Redraws from the adapter's current selection without a full rebind, and does nothing if the
     * holder is unbound.
     */
    fun refreshSelection() {
        val selection = adapter.selections.getOrDefault(item, false)
        val item = this.item ?: return
        setSelected(item, selection)
    }

    abstract fun setSelected(item: Any, selection: Boolean)

    override fun bind(item: Any) {
        this.item = item
        val selection = adapter.selections.getOrDefault(item, false)
        setSelected(item, selection)
    }
}
