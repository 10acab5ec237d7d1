package app.pdf.scan

import kotlin.random.Random

data class UniqueListWrapper(val list: List<*>) {

    // Never equal to anything, so every wrapper counts as a new value
    override fun equals(other: Any?): Boolean = false

    /**
     * A random hash keeps hash-based lookups from finding an earlier wrapper.
     */
    override fun hashCode(): Int {
        return Random.nextInt()
    }
}
