package app.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** A worker that runs the jobs sent to [channel] in order, [parallelism] at a time, until cancelled. */
class TaskState(parallelism: Int) {
    val channel = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    var scope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(parallelism))

    init {
        repeat(parallelism) { scope?.launch { for (job in channel) runCatching { job() } } }
    }

    /** Queues [block] behind the jobs already sent; it runs in [context]. */
    fun runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        channel.trySend { withContext(context, block) }
    }
}
