package app.util2

fun <T> kj.c_2<T>.unwrapIntercepted(): kj.c_2<T> {
    return (this as? mj.c_2)?.intercepted() ?: this
}

fun Function2<Any?, kj.c_2<Any?>, Any?>.runSuspending(
    value: Any?,
    cont: kj.c_2<Any?>
): Any? {
    // The wrapper is picked by whether the context is the very instance kj.j_2.b.
    val contWrapper = cont.context.let { ctx ->
        if (ctx === kj.j_2.b) lj.b_2(cont) else
            lj.c_2(cont, ctx)
    }
    return invoke(value, contWrapper)
}
