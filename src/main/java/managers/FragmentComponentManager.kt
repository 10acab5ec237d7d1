/*
 * Gives a fragment its injection component, built once from the host activity and the app-wide
 * component, then returned on every later call. Building needs the fragment attached, since
 * requireActivity throws otherwise.
 */
package managers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import components.GeneratedComponentManager
import provider.FragmentComponentImpl

/** Builds a fragment's component from its host activity on first use. */
class FragmentComponentManager(private val fragment: Fragment) : GeneratedComponentManager<Any> {
    private val component by lazy {
        val activity = fragment.requireActivity()
        FragmentComponentImpl(activity, singletonOf(activity.application))
    }

    override fun generatedComponent(): Any = component

    companion object {
        /** The activity a context wraps, unwrapping context wrappers. */
        @JvmStatic
        fun findActivity(context: Context): Activity {
            var c = context
            // Each step takes the base context until an Activity appears; if a context is neither
            // an Activity nor a wrapper, the loop stops and the cast throws.
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            return c as Activity
        }

        @JvmStatic
        fun unwrapActivity(context: Context): Activity = findActivity(context)
    }
}
