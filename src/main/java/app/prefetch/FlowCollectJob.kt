package app.prefetch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

// Starts a prefetch job for every requested position
suspend fun FlowCollectViewJob(scope: CoroutineScope, creator: ViewHolderCreator) {
    val bridge = creator.requests.receiveAsFlow()
    // Each position gets its own coroutine in scope, so collection never waits on view creation.
    bridge.collect { position ->
        scope.launch { PrefetchViewJob(position, creator) }
    }
}
