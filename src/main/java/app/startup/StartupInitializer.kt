package app.startup

import android.app.Application
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.util2.AppContext

/** Starts what the app needs before anything else: the app context and WorkManager. */
object StartupInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        AppContext.context = application
        AppInitializer.getInstance(application).initializeComponent(WorkManagerInitializer::class.java)
    }
}
