/*
 * Builds the singleton component lazily from the application context and returns that same
 * instance from both component accessors.
 */
package app.provider

import android.app.Application
import com.easy.apps.pdfreader.App
import components.ComponentOwner
import components.GeneratedComponentManager
import provider.SingletonComponentImpl

/** Base of the application: owns the app-wide component and fills the application's own fields. */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any>, ComponentOwner,
    dagger.hilt.internal.GeneratedComponentManager<Any> {
    private val component by lazy { SingletonComponentImpl(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = component

    override fun component(): Any = component

    override fun onCreate() {
        // Runs before Application.onCreate, so App's appSettings already holds the key store when
        // onCreate starts. This get() may also be what first builds the component.
        if (this is App) appSettings = component.keyStoreProvider.get()
        super.onCreate()
    }
}
