package app.crop

import android.content.Context
import app.prefs.EventSink
import app.prefs.TypedPreferenceStore

/** The crop state of each image being converted, keyed by image path. */
class ImageCropStore(context: Context, name: String, serializer: EventSink) :
    TypedPreferenceStore(context, name, serializer)
