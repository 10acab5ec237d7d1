/*
 * Adapts a `MeasurementClient` to `ListenableFuture` callers. Each supported call starts an
 * `async` coroutine on `Dispatchers.Default` and hands the resulting `Deferred` to
 * `FutureWrapper.wrap`, so the caller gets a future at once while the client call runs on that
 * dispatcher. Only the status, source and trigger methods reach the client.
 */
package app.measurement

import ads.measurement.DeletionRequest
import ads.measurement.MeasurementClient
import ads.measurement.WebSourceRequest
import ads.measurement.WebSourceRegistrationRequest
import ads.measurement.WebTriggerRegistrationRequest
import android.net.Uri
import android.view.InputEvent
import app.util.ListenableFuture
import app.util2.FutureWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * `measurementManager` is the only state, and all three forwarding methods share it.
 */
class MeasurementManagerFacade(private val measurementManager: MeasurementClient) {

    // Unsupported here: always throws.
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun getMeasurementApiStatus(): ListenableFuture<Int> {
        // A new `CoroutineScope` is built on every call, so the coroutine has no parent job tied
        // to this facade; its only handle is the `Deferred` passed to the wrapper.
        return FutureWrapper.wrap(
            CoroutineScope(Dispatchers.Default).async {
                // The `Int` returned by the client becomes the future's value.
                measurementManager.getMeasurementApiStatus()
            }
        )
    }

    fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
        return FutureWrapper.wrap(
            CoroutineScope(Dispatchers.Default).async {
                // The nullable `event` is passed to the client as given.
                measurementManager.registerSource(attributionSource, event)
            }
        )
    }

    // Unsupported here: always throws.
    fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return FutureWrapper.wrap(
            CoroutineScope(Dispatchers.Default).async {
                // The same per-call scope pattern as `registerSource`, with only the trigger
                // `Uri`.
                measurementManager.registerTrigger(trigger)
            }
        )
    }

    // Unsupported here: always throws.
    fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    // Unsupported here: always throws.
    fun registerWebSourceRequest(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
