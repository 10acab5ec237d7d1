package app.util2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

fun <T> Continuation<T>.unwrapIntercepted(): Continuation<T> {
    return intercepted()
}

@Suppress("UNCHECKED_CAST")
fun Function2<Any?, Continuation<Any?>, Any?>.runSuspending(
    value: Any?,
    cont: Continuation<Any?>
): Any? {
    // The standard library wraps the continuation to fit its context before invoking.
    return (this as suspend (Any?) -> Any?).startCoroutineUninterceptedOrReturn(value, cont)
}
