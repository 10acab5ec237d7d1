package app.pages

import androidx.viewbinding.ViewBinding
import com.easy.apps.commons.ui.RecyclerAdapter

abstract class SelectableHolder(val adapter: SelectableAdapter, binding: ViewBinding) :
    RecyclerAdapter.RecyclerHolder(binding) {
    var item: Any? = null

    init {
        itemView.setOnClickListener {
            // Clicks before the first bind, while item is null, are ignored.
            adapter.clickListener.onRespond(item ?: return@setOnClickListener)
        }
    }

    fun refreshSelection() {
        // Selection is keyed by the item itself, so it relies on equals and hashCode. A missing
        // key means unselected.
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
