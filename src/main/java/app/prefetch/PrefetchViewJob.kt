package app.prefetch

import androidx.recyclerview.widget.RecyclerView
import app.recycler.ConsumeTask

// Creates one view holder ahead of time, unless as many as allowed already exist for this position
suspend fun PrefetchViewJob(position: Int, creator: ViewHolderCreator) {
    val cCount = creator.createdCounts
    // A holder is created only while the count after it stays within the maximum; e.g. max 2 with
    // 2 already created skips.
    if (ViewHolderCreator.countOf(cCount, position) + 1 <= ViewHolderCreator.countOf(creator.maxCounts, position)) {
        val viewCreateStartNano: Long
        val viewHolder: RecyclerView.ViewHolder
        val viewCreateEndNano: Long
        try {
            viewCreateStartNano = System.nanoTime()
            viewHolder = creator.viewHolderFactory(creator.parent.value, position)
            viewCreateEndNano = System.nanoTime()
        } catch (e: Exception) {
            // A failing factory drops this prefetch; the created count is not raised.
            return
        }
        // createViewHolder has already given the holder its view type.
        cCount.put(position, ViewHolderCreator.countOf(cCount, position) + 1)
        // Posted at the front of the queue so the holder is consumed ahead of other pending
        // messages.
        creator.handler.postAtFrontOfQueue(ConsumeTask(creator, viewHolder, viewCreateEndNano, viewCreateStartNano))
    }
}
