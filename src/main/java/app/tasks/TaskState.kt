package app.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** A worker that runs the jobs sent to [channel] in order, [parallelism] at a time, until cancelled. */
class TaskState(parallelism: Int) {
    val channel = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    var scope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(parallelism))

    init {
        repeat(parallelism) { scope?.launch { for (job in channel) runCatching { job() } } }
    }
}
