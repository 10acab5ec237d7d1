package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A local broadcast receiver that hands each intent to [callback]. */
class LocalReceiver(private val callback: (Intent) -> Any?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback(intent)
    }
}
