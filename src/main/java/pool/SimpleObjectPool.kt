/*
 * Fixed-capacity stack of reusable objects: acquire pops the most recently released one, or
 * returns null when empty, and release pushes one while room remains.
 */
package pool


public open class SimpleObjectPool(maxPoolSize: Int)  {
    val pool: Array<Any?>
    var poolSize: Int = 0

    open fun acquire(): Any? {
        if (poolSize > 0) {
            poolSize--
            val v: Any? = pool[poolSize]
            pool[poolSize] = null
            return v
        }
        return null
    }

    /**
     * Drops the instance without notice when full and, unlike releaseInstance, does not check for
     * duplicates.
     */
    fun release(instance: Any) {
        if (poolSize < pool.size) {
            pool[poolSize] = instance
            poolSize++
        }
    }

    /**
     * Scans the filled slots so the same object cannot be pooled twice, and returns false when
     * full.
     */
    open fun releaseInstance(instance: Any): Boolean {
        for (i in 0 until poolSize) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (poolSize < pool.size) {
            pool[poolSize] = instance
            poolSize++
            return true
        }
        return false
    }

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    constructor() : this(256)
}
