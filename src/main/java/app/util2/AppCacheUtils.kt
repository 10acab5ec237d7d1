package app.util2

import app.analytics.Analytics
import java.io.File

object AppCacheUtils {

    fun getPrepareImagesDir(): File {
        val d = File(AppContext.get().cacheDir, "prepareImages")
        // mkdirs does nothing when the directory exists, so this can run on every call.
        d.mkdirs()
        return d
    }

    fun logEvent(name: String) {
        val client = Analytics.get().client
        client.b(com.google.android.gms.internal.measurement.d1_2(
                client,
                null as String?,
                name,
                null,
                false))
    }
}
