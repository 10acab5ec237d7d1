/*
 * A continuation that resumes StoreTask.execute after a suspended call. saved0 through saved2,
 * savedRef and savedStore hold the task's values across the suspension. invokeSuspend records the
 * result and flags label before calling execute again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(
    val owner: StoreTask,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var saved0: Any? = null

    var saved1: Any? = null

    var saved2: Any? = null

    var savedRef: kotlin.jvm.internal.Ref.ObjectRef<*>? = null

    var savedStore: StoreImpl? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks that the call resumes from this continuation.
        this.label = this.label or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
