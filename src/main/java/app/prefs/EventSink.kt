package app.prefs

/** Turns the values of a TypedPreferenceStore into the strings kept in preferences and back. */
interface EventSink {
    fun deserialize(json: String): Any?

    fun serialize(obj: Any): String
}
