/*
 * Drains a message queue held by a k3.i actor: invoke repeatedly takes one message from actor.d,
 * passes it to the MessageConsumer in actor.c, and decrements the counter in actor.e, stopping
 * when that counter reaches zero. receiveMessage claims queue cells by index without a waiter and
 * returns as soon as a cell yields a value. When a claimed cell reports jk.g_2.n, the coroutine
 * suspends through receiveSuspended, and awaitCell retries with a waiter that is resumed later.
 */
package app.datastore

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ChannelSelectLambda(
    val actor: k3.i,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The counter must already be positive on entry; a zero or negative count fails before
        // anything is received.
        if (((actor.e as AtomicCounter).count as AtomicInteger).get() <= 0) {
            throw IllegalStateException("Check failed.")
        }
        // Consume messages until the pending-message counter drops to zero.
        while (true) {
            (actor.b as CoroutineScope).coroutineContext.ensureActive()
            val consumer = actor.c as MessageConsumer
            @Suppress("UNCHECKED_CAST")
            val message = receiveMessage(actor.d as jk.e_2<Any?>)
            consumer.invoke(message)
            // Each handled message takes one from the counter, so a count of 3 returns after
            // exactly three messages.
            if (((actor.e as AtomicCounter).count as AtomicInteger).decrementAndGet() == 0) {
                return
            }
        }
    }

    // Claims the next cell of the queue; suspends while that cell is still empty.
    @Suppress("UNCHECKED_CAST")
    private suspend fun receiveMessage(queue: jk.e_2<Any?>): Any? {
        val segmentUpdater = jk.e_2.i
        val receiversUpdater = jk.e_2.e
        var segment = segmentUpdater.get(queue) as jk.m_2<Any?>
        // Each pass claims a fresh receive index; the loop ends only when v() reports true, and
        // then the error from q() is thrown.
        while (!queue.v()) {
            val receiveIndex = receiversUpdater.getAndIncrement(queue)
            val segmentSize = jk.g_2.b
            // Splits the global index into segment and cell; with a size of 4, index 9 gives
            // segment 2, cell 1.
            val segmentId = receiveIndex / segmentSize
            val cellIndex = (receiveIndex % segmentSize).toInt()
            val cellSegment: jk.m_2<Any?>
            if (segment.d != segmentId) {
                // A null segment from o() drops this index and claims the next one.
                cellSegment = queue.o(segmentId, segment) ?: continue
            } else {
                cellSegment = segment
            }
            val result = queue.G(cellSegment, cellIndex, receiveIndex, null)
            val suspendedMarker = jk.g_2.m
            // With a null waiter, G() is not expected to return this marker.
            if (result === suspendedMarker) {
                throw IllegalStateException("unexpected")
            }
            val failedMarker = jk.g_2.o
            if (result === failedMarker) {
                // The cell cannot be used; b() runs only when the index is below s(), and the loop
                // retries from this segment.
                if (receiveIndex < queue.s()) {
                    cellSegment.b()
                }
                segment = cellSegment
                continue
            }
            if (result === jk.g_2.n) {
                // The cell has no value yet, so the coroutine suspends unless receiveSuspended
                // produces a value at once.
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    receiveSuspended(queue, cellSegment, cellIndex, receiveIndex, continuation)
                }
            }
            // A value was taken; b() is called on the segment before the value is returned.
            cellSegment.b()
            return result
        }
        throw queue.q()
    }

    private fun receiveSuspended(
        queue: jk.e_2<Any?>,
        segment: jk.m_2<Any?>,
        cellIndex: Int,
        receiveIndex: Long,
        continuation: Continuation<Any?>,
    ): Any? {
        // The waiter wraps the intercepted continuation so it can be resumed on the coroutine's
        // dispatcher.
        val waiter = hk.f0_2.p(continuation.intercepted()) as hk.k_2<Any?>
        try {
            awaitCell(queue, segment, cellIndex, receiveIndex, waiter)
        } catch (e: Throwable) {
            // If registering or delivering fails, z() runs on the waiter before the error is
            // rethrown.
            waiter.z()
            throw e
        }
        // This value becomes the result of suspendCoroutineUninterceptedOrReturn, so it decides
        // whether receiveMessage suspends or returns immediately.
        return waiter.r()
    }

    @Suppress("UNCHECKED_CAST")
    private fun awaitCell(
        queue: jk.e_2<Any?>,
        segment: jk.m_2<Any?>,
        cellIndex: Int,
        receiveIndex: Long,
        waiter: hk.k_2<Any?>,
    ) {
        // Tries the same cell again, this time passing the waiter.
        val result = queue.G(segment, cellIndex, receiveIndex, waiter)
        if (result === jk.g_2.m) {
            // The waiter is parked on this cell and resumed later.
            waiter.c(segment, cellIndex)
            return
        }
        val onUndelivered = queue.c
        val context = waiter.f
        if (result === jk.g_2.o) {
            if (receiveIndex < queue.s()) {
                segment.b()
            }
            // Restarts from the current segment and claims new indices, as receiveMessage does,
            // but always passes the waiter.
            var current = jk.e_2.i.get(queue) as jk.m_2<Any?>
            while (!queue.v()) {
                val nextIndex = jk.e_2.e.getAndIncrement(queue)
                val segmentSize = jk.g_2.b
                val nextSegmentId = nextIndex / segmentSize
                val nextCell = (nextIndex % segmentSize).toInt()
                if (current.d != nextSegmentId) {
                    current = queue.o(nextSegmentId, current) ?: continue
                }
                val next = queue.G(current, nextCell, nextIndex, waiter)
                if (next === jk.g_2.m) {
                    waiter.c(current, nextCell)
                    return
                }
                if (next === jk.g_2.o) {
                    if (nextIndex < queue.s()) {
                        current.b()
                    }
                    continue
                }
                if (next === jk.g_2.n) {
                    throw IllegalStateException("unexpected")
                }
                current.b()
                // When the queue has an undelivered-message handler, the value is delivered
                // together with a ci.j_2 built from that handler, the value and the waiter's
                // context.
                waiter.b(next, if (onUndelivered != null) ci.j_2(onUndelivered, next, context, 10) else null)
                return
            }
            // Once v() is true, the waiter resumes with q() as a failure instead of a value.
            waiter.resumeWith(Result.failure(queue.q()))
            return
        }
        segment.b()
        waiter.b(result, if (onUndelivered != null) ci.j_2(onUndelivered, result, context, 10) else null)
    }
}
