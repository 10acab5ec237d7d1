package com.google.android.gms.internal.measurement

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

/** A boolean preference under [key], used as a delegate (the class keeps the shipped build's name). */
class a4_2(private val prefs: SharedPreferences, private val key: String, private val default: Boolean) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(key, default)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = prefs.edit { putBoolean(key, value) }
}
