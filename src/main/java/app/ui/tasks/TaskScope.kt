package app.ui.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app's shared background scope; callers make the one instance on first use. */
class TaskScope : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.IO

    companion object {
        @JvmStatic
        var instance: TaskScope? = null
    }
}
