package app.util2

// Lazy values from the app's untyped factories (the kind-dispatch classes return Any?).

@Suppress("UNCHECKED_CAST")
fun <T> createLazy(init: () -> Any?): Lazy<T> = lazy { init() as T }

fun <T> createSynchronizedLazy(init: () -> Any?): Lazy<T> = createLazy(init)

fun <T> createSupplierLazy(init: () -> Any?): Lazy<T> = createLazy(init)

fun <T> createLazyValue(init: () -> T): Lazy<T> = lazy(init)
