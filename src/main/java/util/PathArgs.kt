package util

import android.net.Uri
import android.os.Bundle
import app.media.MediaPathResolver
import app.util2.AppContext

/** The "path" argument or extra. */
fun readPath(bundle: Bundle?): String? = bundle?.getString("path")

/** The file path behind this URI, or null when it has none. */
fun Uri.resolvePath(): String? = MediaPathResolver(AppContext.get()).resolvePath(this)
