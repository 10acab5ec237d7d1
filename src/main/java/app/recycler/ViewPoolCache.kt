package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.prefetch.FlowCollectViewJob
import app.prefetch.ViewHolderCreator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ViewPoolCache(val scrapViewsPerType: Int, val creator: ViewHolderCreator) : RecyclerView.RecycledViewPool() {

    val viewTypeCounts = LinkedHashMap<Int, Int>()

    init {
        creator.viewHolderConsumer = BoundFunctionReference(2, this, ViewPoolCache::class.java, "putViewFromSupplier",
            "putViewFromSupplier(Landroidx/recyclerview/widget/RecyclerView\$ViewHolder;J)V", 0, 0)
        // Starts collecting holders from the creator; clear() cancels this collection.
        creator.launch { FlowCollectViewJob(this, creator) }
    }

    override fun clear() {
        super.clear()
        creator.cancel()
    }

    override fun getRecycledView(type: Int): RecyclerView.ViewHolder? {
        val x = super.getRecycledView(type)
        if (x == null) {
            // count a pool miss for this view type
            val m = creator.typeMap
            // Counts pool misses per view type in the creator's shared map.
            m[type] = ViewHolderCreator.countOf(m, type) + 1
        }
        return x
    }

    override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
        val itemViewType = scrap.itemViewType
        // The first put for a type fixes its cap at scrapViewsPerType; setting the cap trims the
        // heap down to it before adding.
        val maxPerViewType = viewTypeCounts.getOrPut(itemViewType) { scrapViewsPerType }
        setMaxRecycledViews(itemViewType, maxPerViewType)
        super.putRecycledView(scrap)
    }
}
