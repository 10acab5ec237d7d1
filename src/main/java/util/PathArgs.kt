package util

import android.os.Bundle

/** The "path" argument or extra. */
fun readPath(bundle: Bundle?): String? = bundle?.getString("path")
