/*
 * Keeps extras in an insertion-ordered map; equality, hash and text form come only from that map,
 * so instances with the same entries are equal whatever their insertion order or subclass.
 */
package extras

public abstract class CreationExtras {
    val extras = LinkedHashMap<Any?, Any?>()

    final override fun equals(other: Any?): Boolean =
        other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int =
        extras.hashCode()

    final override fun toString(): String =
        "CreationExtras(extras=$extras)"

    public object Empty : CreationExtras() {
    }
}
