/*
 * Application startup: after the base class and StartupInitializer run, it starts the mobile ads
 * SDK and then activates AppMetrica analytics with an API key read from string resources.
 */
package com.easy.apps.pdfreader

import app.listeners.AdsInitListener
import app.prefs.GlideFileKeyStore
import app.provider.BaseApplication
import app.startup.StartupInitializer
import com.yandex.mobile.ads.common.MobileAds
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import javax.inject.Inject

class App : BaseApplication() {
    @Inject
    lateinit var appSettings: GlideFileKeyStore

    override fun onCreate() {
        super.onCreate()
        StartupInitializer.initialize(this)

        MobileAds.initialize(this, AdsInitListener(11))

        val appMetricaApiKey = resources.getString(R.string.appMetricaApiKey)
        val config = AppMetricaConfig.newConfigBuilder(appMetricaApiKey).build()
        // Activation comes before the auto-tracking call on the next line, so that tracking
        // applies to an already active reporter.
        AppMetrica.activate(this, config)
        AppMetrica.enableActivityAutoTracking(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
