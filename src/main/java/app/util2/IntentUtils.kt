package app.util2

import android.content.Intent

/** The document path an intent names in its "path" extra, as the viewer is started with; null if none. */
fun Intent.extractDocumentPath(): String? = getStringExtra("path")
