/*
 * Defines an abstract sink for sized chunks tagged with a generation, and a helper that runs a
 * block with the receiver job as its completion, finishing that job at once unless the block
 * suspends.
 */
package app.util2

import app.coroutines.FailedResult
import app.coroutines.JobStates
import app.coroutines.scope.ScopedJob
import java.io.IOException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class ChunkSink {
    @Throws(IOException::class)
    abstract fun writeChunk(generation: Int, size: Int, src: ByteArray)

    companion object {
        /** Выполняет block сразу и возвращает его результат либо COROUTINE_SUSPENDED. */
        @JvmStatic
        fun ScopedJob.runInContext(type: ScopedJob, block: (ScopedJob, ScopedJob) -> Any?): Any? {
            val completion = this
            // Any throwable from block is wrapped in FailedResult so it goes through completeOnce
            // like a normal result.
            val result = try {
                block(type, completion)
            } catch (ex: Throwable) {
                FailedResult(false, ex)
            }
            if (result != COROUTINE_SUSPENDED) {
                val decoded = completion.completeOnce(result)
                // WAITING_CHILDREN is reported to the caller as COROUTINE_SUSPENDED, and a
                // FailedResult rethrows its cause.
                if (decoded != JobStates.WAITING_CHILDREN) {
                    if (decoded is FailedResult) throw decoded.cause
                    return JobStates.unbox(decoded)
                }
            }
            return COROUTINE_SUSPENDED
        }
    }
}
