package app.startup

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.util2.AppContext

/** Starts what the app needs before anything else: the app context and WorkManager. */
object StartupInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        AppContext.context = application
        // Once per process; WorkManager's job ids start at 1, since its id 0 would replace FilesTriggerService's trigger job.
        if (!WorkManager.isInitialized()) WorkManager.initialize(application, Configuration.Builder().setJobSchedulerJobIdRange(1, Int.MAX_VALUE).build())
    }
}
