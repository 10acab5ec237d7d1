/*
 * Used with `by`, a property's value is stored in the fragment's arguments Bundle under the
 * property's name. Reading before any value is written throws, through requireArguments.
 */
package app.args

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** Reads and writes a fragment's argument stored under the property's name. */
object ArgumentDelegate {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireArguments().get(property.name) as T

    /**
     * The first write creates the Bundle. Later writes add to it or overwrite the same key.
     */
    operator fun <T> setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putAll(bundleOf(property.name to value))
    }
}
