package coroutine.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * [CoroutineScope] that cancels its [CoroutineContext] when closed as an [AutoCloseable].
 */
internal class CoroutineScopeWrapper(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {

    override fun close() {
        // Cancelling the context cancels every coroutine started in this scope, with no cause
        // given.
        coroutineContext.cancel(null)
    }
}
