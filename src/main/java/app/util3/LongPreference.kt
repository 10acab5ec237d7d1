/*
 * Backs a Long property with a SharedPreferences entry. Reads return the stored value or the
 * default, and each assignment is written through an edit block.
 */
package app.util3

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

/** A long preference under [key], used as a delegate. */
class LongPreference(private val prefs: SharedPreferences, private val key: String, private val default: Long) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Long = prefs.getLong(key, default)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) = prefs.edit { putLong(key, value) }
}
