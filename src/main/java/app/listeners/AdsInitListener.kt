package app.listeners

import com.yandex.mobile.ads.common.InitializationListener

/** Told when the ads SDK has started; nothing waits on it. */
class AdsInitListener(private val kind: Int) : InitializationListener {
    override fun onInitializationCompleted() {}
}
