package app.datastore

import kotlinx.coroutines.CoroutineScope

class FallbackSuspendLambda(
    val store: StoreImpl,
) : suspend (CoroutineScope) -> StoreState {

    override suspend fun invoke(scope: CoroutineScope): StoreState {
        // A FinalState is returned unchanged, so a finished store is never initialized again.
        if (store.stateCache.current() is FinalState) {
            return store.stateCache.current()
        }
        try {
            store.initializeState()
        } catch (e: Throwable) {
            // A failed initialization is reported as a state instead of being thrown.
            return ReadFailure(e, -1)
        }
        return StoreImpl.readState(store, false)
    }
}
