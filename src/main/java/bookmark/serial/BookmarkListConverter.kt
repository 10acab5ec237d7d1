/*
 * Converts stored bookmark lists to and from JSON text.
 */
package bookmark.serial

import app.prefs.EventSink
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object BookmarkListConverter : EventSink {
    /**
     * Malformed input, or a JSON null, yields an empty list rather than null.
     */
    override fun deserialize(json: String): Any? {
        return try {
            val type = ListSerializer(CustomBookmark.serializer()).nullable
            Json.decodeFromString(type, json)
        } catch (e: Exception) {
            null
        } ?: listOf<CustomBookmark>()
    }

    /**
     * For a list of bookmarks, each element prints as its JSON, so the result reads [{…}, {…}],
     * which is a valid JSON array.
     */
    override fun serialize(obj: Any): String {
        return obj.toString()
    }
}
