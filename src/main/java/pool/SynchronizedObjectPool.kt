/*
 * Runs acquire and releaseInstance under one lock object, so calls to those two methods never
 * interleave.
 */
package pool

class SynchronizedObjectPool(maxPoolSize: Int) : SimpleObjectPool(maxPoolSize) {

    val lock = Any()

    override fun acquire(): Any? = synchronized(lock) { super.acquire() }

    override fun releaseInstance(instance: Any): Boolean {
        synchronized(lock) { return super.releaseInstance(instance) }
    }
}
