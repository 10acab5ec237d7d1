package app.prefs

import android.content.Context
import app.util2.AppContext

/** Holds the page counts of listed PDFs by path, so rows count each file once. */
class PrefsHolder(context: Context) {
    private val pageCounts = object : TypedPreferenceStore(context, "pdf_page_count", object : EventSink {
        override fun deserialize(json: String): Any? = json.toIntOrNull()
        override fun serialize(obj: Any): String = obj.toString()
    }) {}

    fun prefStore(): TypedPreferenceStore = pageCounts

    companion object {
        val instance by lazy { PrefsHolder(AppContext.get()) }
    }
}
