package app.os

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread. */
object UiHandler {
    @JvmStatic
    val handler = Handler(Looper.getMainLooper())
}
