package util

import android.content.res.Configuration
import androidx.activity.ComponentActivity

/** Tells [listener] each time the activity's window layout (configuration) changes. */
object WindowLayoutObserver {
    @JvmStatic
    fun observe(activity: ComponentActivity, listener: (Configuration) -> Unit) =
        activity.addOnConfigurationChangedListener { listener(it) }
}
