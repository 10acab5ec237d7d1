/*
 * Pairs a preference key with a nullable long value, printed compactly.
 */
package app.preferences

data class Preference2(
    val key: String,
    val value: Long?,
) {
    override fun toString(): String = "Preference(key=$key, value=$value)"
}
