/*
 * Provides a cache subdirectory that is created on demand, and sends Firebase Analytics events
 * with no parameters, both using the context from AppContext.get().
 */
package app.util2

import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File

object AppCacheUtils {

    @JvmStatic
    fun getPrepareImagesDir(): File {
        val d = File(AppContext.get().cacheDir, "prepareImages")
        d.mkdirs()
        return d
    }

    @JvmStatic
    fun logEvent(name: String) {
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent(name, null)
    }
}
