package app.provider

import app.teltavan.FilesTriggerServiceInjector
import provider.SingletonComponentImpl

/** A service's component. */
class ServiceComponentImpl(@JvmField val singletonComponent: SingletonComponentImpl) : FilesTriggerServiceInjector
