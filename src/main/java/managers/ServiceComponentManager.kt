/*
 * Gives a service its component, built once on first request from the app-wide component and
 * returned on every later call.
 */
package managers

import android.app.Service
import app.provider.ServiceComponentImpl
import components.GeneratedComponentManager

/** Builds a service's component on first use. */
class ServiceComponentManager(private val service: Service) : GeneratedComponentManager<Any> {
    private val component by lazy { ServiceComponentImpl(singletonOf(service.application)) }

    override fun generatedComponent(): Any = component
}
