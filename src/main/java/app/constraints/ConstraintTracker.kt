package app.constraints

import android.content.Context
import app.preferences.TaskExecutor
import app.task.DispatchRunnable
import app.util3.SerialExecutor

internal abstract class ConstraintTracker<T>(
    context: Context,
    taskExecutor: TaskExecutor,
) {

    val lock = Any()
    val appContext: Context
    val taskExecutor: TaskExecutor
    val listeners: MutableSet<ConstraintListener<T>> = LinkedHashSet()
    var currentState: T? = null

    // Override point for different sources of state.
    abstract fun startTracking()

    abstract fun stopTracking()

    //It can be used to return the current state of the Constraint.
    abstract fun getInitialState(): T

    init {
        // Keep the application context so the tracker never holds an activity.
        this.appContext = context.applicationContext
        this.taskExecutor = taskExecutor
    }

    fun setState(state: T?) {
        synchronized(lock) {
            // Equal non-null states are dropped, but null is always dispatched, even twice in a
            // row.
            if (currentState != null && currentState == state) {
                return
            }
            currentState = state
            // Copy under the lock so the dispatch iterates a snapshot, not the live set.
            val listenersList: List<ConstraintListener<T>> = listeners.toList()
            (taskExecutor.executor as SerialExecutor).execute(DispatchRunnable(listenersList, 7, this)) //The passed state can be a null value.
        }
    }
}
