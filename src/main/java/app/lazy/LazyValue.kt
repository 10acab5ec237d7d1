/*
 * Provider whose get returns the value of a Lazy built from init, taking the same path for every
 * mode.
 */
package app.lazy

import app.util2.createLazy
import javax.inject.Provider

class LazyValue(val mode: Int, init: () -> Any?) : Provider<Any?> {

    val lazy: Lazy<Any?> = when (mode) {
        1 -> createLazy(init)
        else -> createLazy(init)
    }

    override fun get() = when (mode) {
        0 -> lazy.value
        else -> lazy.value
    }
}
