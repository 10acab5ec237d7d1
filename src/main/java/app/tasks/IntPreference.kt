package app.tasks

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

/** An int preference under [key], used as a delegate; [flags] is unused. */
class IntPreference(private val default: Int, @Suppress("UNUSED_PARAMETER") flags: Int, private val prefs: SharedPreferences, private val key: String) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = prefs.getInt(key, default)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = prefs.edit { putInt(key, value) }
}
