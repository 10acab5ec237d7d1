/*
 * Runs the captured block on holder.value as read when invoke starts, and returns the block's
 * result.
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope

class ValueForwardingLambda(
    val block: suspend (Any?) -> Any?,
    val holder: ValueHolder,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val value = holder.value
        return block(value)
    }
}
