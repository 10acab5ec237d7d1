package managers

import android.app.Activity
import android.app.Application
import components.ComponentOwner
import components.GeneratedComponentManager
import holder.SavedStateHandleHolder
import provider.FragmentComponentImpl
import provider.SingletonComponentImpl

/** The app-wide component, from an application that owns one. */
internal fun singletonOf(application: Application): SingletonComponentImpl = when (application) {
    is GeneratedComponentManager<*> -> application.generatedComponent()
    else -> (application as ComponentOwner).component()
} as SingletonComponentImpl

/** Builds an activity's component on first use and keeps it, with its creation-extras holder. */
class ActivityComponentManager(private val activity: Activity) : GeneratedComponentManager<Any> {
    private val component by lazy { FragmentComponentImpl(activity, singletonOf(activity.application)) }
    private val savedStateHandleHolder = SavedStateHandleHolder()

    override fun generatedComponent(): Any = component

    fun getSavedStateHandleHolder(): SavedStateHandleHolder = savedStateHandleHolder
}
