package bookmark

import android.content.Context
import app.prefs.EventSink
import app.prefs.TypedPreferenceStore

/** The bookmarks of every file, one serialized list per path, in the "pdf_bookmark" preferences. */
class BookmarkStore(context: Context, name: String, serializer: EventSink) :
    TypedPreferenceStore(context, name, serializer)
