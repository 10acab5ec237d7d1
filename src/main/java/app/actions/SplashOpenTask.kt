/*
 * Waits one second, then either moves to the next screen or, when an app-open ad is wanted, opens
 * the app directly or hands opening to an AppOpenObserver on the splash lifecycle.
 */
package app.actions

import ads.interstitial.AppOpenObserver
import app.config.RemoteConfig
import app.util2.APP_START_UP_TIME
import com.easy.apps.pdfreader.activity.Splash
import kotlinx.coroutines.delay

suspend fun splashOpenTask(openAd: Boolean, splash: Splash) {
    delay(1000)
    if (openAd) {
        val adManager = splash.adManager
        val action = splash::openApp
        val lastTimeShow = System.currentTimeMillis() - APP_START_UP_TIME
        val timeout = RemoteConfig.getInt("appopen_timeout_sec").toLong() * 1000
        // The ad path is taken only once the time since startup, which includes the delay, exceeds
        // the remote timeout; for example, a 5 s timeout with 3.2 s elapsed opens the app at once.
        if (lastTimeShow > timeout) {
            val lifecycle = splash.lifecycle
            lifecycle.addObserver(
                AppOpenObserver(
                    lifecycle,
                    adManager,
                    action,
                    splash,
                ),
            )
        } else {
            action.invoke()
        }
    } else {
        splash.openNextScreen()
    }
}
