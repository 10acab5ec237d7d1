package app.prefetch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel

/**
 * Builds holders with [viewHolderFactory] off the main thread, one per view type sent to
 * [requests], and hands each to [viewHolderConsumer] on the main thread. [createdCounts] and
 * [maxCounts] cap the holders built per view type; [typeMap] counts pool misses per view type.
 */
class ViewHolderCreator(context: Context, val viewHolderFactory: (ViewGroup, Int) -> RecyclerView.ViewHolder) :
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default) {
    val requests = Channel<Int>(Channel.UNLIMITED)
    val createdCounts = HashMap<Int, Int>()
    val maxCounts = HashMap<Int, Int>()
    val typeMap = HashMap<Int, Int>()
    /** The parent the holders are inflated against; they are never attached to it. */
    val parent = lazy { FrameLayout(context) }
    val handler = Handler(Looper.getMainLooper())
    lateinit var viewHolderConsumer: (RecyclerView.ViewHolder, Long) -> Any?

    companion object {
        fun countOf(map: Map<Int, Int>, type: Int) = map[type] ?: 0
    }
}
