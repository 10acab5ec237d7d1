package managers

import android.app.Activity
import app.wrapper.MultiRoleAdapter

/** Older form of [ActivityComponentManager]: the component, and the creation extras in an adapter. */
class ActivityComponentHolder(activity: Activity) {
    private val manager = ActivityComponentManager(activity)
    private val adapter = MultiRoleAdapter()

    fun getComponent(): Any = manager.generatedComponent()

    fun getAdapter(): MultiRoleAdapter = adapter
}
