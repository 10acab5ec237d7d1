/*
 * Polls the manager every 500 ms, for up to 7000 ms, and shows the app open ad on the activity as
 * soon as one is held. The lifecycle observer is removed in both the shown and the given-up paths.
 * onSkipped runs only when no ad appeared and the scope is still active.
 */
package ads.interstitial

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun AppOpenAdTimeoutCoroutine(
    scope: CoroutineScope,
    adManager: AppOpenAdManager,
    lifecycleOwner: Lifecycle,
    adObserver: LifecycleObserver,
    activity: FragmentActivity,
    onSkipped: () -> Unit
) {
    val timeout = 7000
    val interval = 500
    var elapsed = 0

    while (elapsed < timeout && scope.isActive) {
        if (adManager.appOpenAd != null) {
            lifecycleOwner.removeObserver(adObserver)
            adManager.appOpenAd?.show(activity)
            return
        }

        // Not loading anymore: finish after this wait.
        if (!adManager.isLoading) {
            // Setting elapsed to timeout ends the loop after the coming delay, because elapsed
            // becomes 7500. A failed or idle load therefore costs one more 500 ms wait with no
            // further check.
            elapsed = timeout
        }

        delay(interval.toLong())
        elapsed += interval
    }

    lifecycleOwner.removeObserver(adObserver)
    if (scope.isActive) {
        onSkipped()
    }
}
