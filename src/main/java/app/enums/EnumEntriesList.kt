/*
 * Wraps an array of enum constants as a read-only list whose membership and index lookups check
 * only the slot at the element's ordinal.
 */
package app.enums

import java.io.Serializable

@Suppress("UNCHECKED_CAST")
class EnumEntriesList<T : Enum<T>> constructor(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        // The identity comparison yields false for a constant that is missing from the array or
        // stored at another index, without scanning.
        return entries.getOrNull(ordinal) === (element as Enum<*>)
    }

    override operator fun get(index: Int): T {
        entries.getOrNull(index)?.let { return it }
        throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === (element as Enum<*>)) ordinal else -1
    }

    override fun lastIndexOf(element: T) = indexOf(element)
}
