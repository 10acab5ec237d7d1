package provider

import app.provider.ActivityModuleComponent
import app.provider.ApplicationContextModule

/** The application's component: the one [ActivityModuleComponent] of the running app. */
class SingletonComponentImpl(contextModule: ApplicationContextModule) : ActivityModuleComponent(contextModule)
