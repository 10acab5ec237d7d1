/*
 * Forwards each state emitted by a banner controller's load-state flow to a LiveData observer.
 */
package ads.interstitial

import androidx.lifecycle.Observer

internal suspend fun collectAdState(
    controller: BannerAdController,
    observer: Observer<in LoadState>
) {
    controller.loadState.collect(FunctionAdapter(0, observer))
}
