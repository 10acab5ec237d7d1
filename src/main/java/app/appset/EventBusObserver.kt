package app.appset

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import app.pdf.open.BroadcastReceiverObserver
import app.receiver.LocalReceiver

/**
 * Hands the app's local broadcasts of [actions] to [callback] while [lifecycle] is created; the
 * receiver is dropped when it is destroyed.
 */
class EventBusObserver(lifecycle: Lifecycle, actions: Array<String>, callback: (Intent) -> Any?) {
    @JvmField val key = LocalReceiver(callback)
    @JvmField val filter = IntentFilter().apply { actions.forEach(::addAction) }

    init {
        lifecycle.addObserver(BroadcastReceiverObserver(this, lifecycle))
    }
}
