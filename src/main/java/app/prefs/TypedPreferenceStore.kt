package app.prefs

import android.content.Context
import androidx.core.content.edit
import app.ui.tasks.TaskScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class TypedPreferenceStore(
    context: Context,
    name: String,
    val serializer: EventSink
) {

    val sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    // Decoded snapshot of all stored values
    val mapFlow: MutableStateFlow<Map<String, Any?>> = MutableStateFlow(emptyMap())
    /**
     * Alias of mapFlow, not a copy: both names expose the same flow.
     */
    val currentMapFlow: MutableStateFlow<Map<String, Any?>> = mapFlow


    init {
        // The refresh is launched, not awaited, so mapFlow may stay empty briefly after
        // construction.
        refreshMapFlow() // Initialize the map flow with current data
    }

    open fun readAll(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        sharedPreferences.all.forEach { (key, value) ->
            val raw = value?.toString() ?: return@forEach
            try {
                map[key] = serializer.deserialize(raw)
            } catch (e: Exception) {
                // Values that cannot be decoded are skipped
            }
        }
        return map
    }

    // Method to get a single preference value, as the type the caller expects
    @Suppress("UNCHECKED_CAST")
    fun <T> read(input: String): T? =
        sharedPreferences.getString(input, null)?.let { serializer.deserialize(it) } as T?

    // Method to set or update a single preference
    fun write(value: Any, path: String) {
        val serializerString = serializer.serialize(value)
        // The in-memory value updates at once, so the refresh below reads the new value.
        sharedPreferences.edit { putString(path, serializerString) }
        refreshMapFlow() // Refresh the map flow when a change occurs
    }


    // Refreshes the map flow to reflect the latest state of all preferences
    fun refreshMapFlow() {
        if (TaskScope.instance == null) {
            TaskScope.instance = TaskScope()
        }
        // Each call launches its own emit, so overlapping refreshes may finish in any order.
        TaskScope.instance!!.launch {
            PreferenceMapEmitter(this@TypedPreferenceStore).emit()
        }
    }

}
