package app.prefetch

import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.j2_2
import app.recycler.ConsumeTask

// Creates one view holder ahead of time, unless as many as allowed already exist for this position
suspend fun PrefetchViewJob(position: Int, creator: ViewHolderCreator) {
    val cCount = creator.createdCounts
    // A holder is created only while the count after it stays within the maximum; e.g. max 2 with
    // 2 already created skips.
    if (ViewHolderCreator.countOf(cCount, position) + 1 <= ViewHolderCreator.countOf(creator.maxCounts, position)) {
        val viewCreateStartNano: Long
        val viewHolder: j2_2
        val viewCreateEndNano: Long
        try {
            viewCreateStartNano = System.nanoTime()
            viewHolder = creator.viewHolderFactory(creator.parent.value, position)
            viewCreateEndNano = System.nanoTime()
        } catch (e: Exception) {
            // A failing factory drops this prefetch; the created count is not raised.
            return
        }
        d_2.j(viewHolder, position)
        cCount.put(position, ViewHolderCreator.countOf(cCount, position) + 1)
        // Posted at the front of the queue so the holder is consumed ahead of other pending
        // messages.
        creator.handler.postAtFrontOfQueue(ConsumeTask(creator, viewHolder, viewCreateEndNano, viewCreateStartNano))
    }
}
