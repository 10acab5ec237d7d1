/*
 * Runnable that hands a view holder and the elapsed time, nanos minus baseNanos, to the creator's
 * consumer.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.prefetch.ViewHolderCreator

class ConsumeTask(val creator: ViewHolderCreator, val viewHolder: RecyclerView.ViewHolder, val nanos: Long, val baseNanos: Long): Runnable {
    override fun run() {
        creator.viewHolderConsumer.invoke(viewHolder, nanos-baseNanos)
    }
}
