package app.startup

import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.util2.AppContext

/** Starts what the app needs before anything else: the app context, process lifecycle, WorkManager. */
object StartupInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        AppContext.context = application
        val initializer = AppInitializer.getInstance(application)
        initializer.initializeComponent(ProcessLifecycleInitializer::class.java)
        initializer.initializeComponent(WorkManagerInitializer::class.java)
    }
}
