package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.prefetch.FlowCollectJob
import app.prefetch.ViewHolderCreator
import coroutines.cancel
import coroutines.launch

class ViewPoolCache(val scrapViewsPerType: Int, val creator: ViewHolderCreator) : RecyclerView.RecycledViewPool() {

    val viewTypeCounts = LinkedHashMap<Int, Int>()

    init {
        mAttachCountForClearing++
        creator.viewHolderConsumer = BoundFunctionReference(2, this, ViewPoolCache::class.java, "putViewFromSupplier",
            "putViewFromSupplier(Landroidx/recyclerview/widget/RecyclerView\$ViewHolder;J)V", 0, 0)
        // Starts collecting holders from the creator; clear() cancels this collection.
        launch(creator, job = FlowCollectJob(creator, null))
    }

    override fun clear() {
        super.clear()
        cancel(creator, null)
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
        // The first put for a type fixes its cap at scrapViewsPerType.
        val maxPerViewType = viewTypeCounts.getOrPut(itemViewType) { scrapViewsPerType }
        val m = getScrapDataForType(itemViewType)
        val arrayList = m.mScrapHeap
        m.mMaxScrap = maxPerViewType
        // Trims newest entries down to the cap before adding, keeping the heap within mMaxScrap.
        while (arrayList.size > maxPerViewType) {
            arrayList.removeAt(arrayList.size - 1)
        }
        super.putRecycledView(scrap)
    }
}
