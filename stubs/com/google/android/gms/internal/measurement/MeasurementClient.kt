// Stand-in for obfuscated classes of play-services-measurement (not served by the registry here)
// behind AppMeasurementSdk: the client (j1_2: log tag a, registered listeners e, measurement
// service h, worker b), the listener wrapper it hands to the service (g1_2) and its worker task
// (w0_2; kind 3 registers the wrapper).
package com.google.android.gms.internal.measurement

import android.util.Pair
import com.google.android.gms.measurement.api.AppMeasurementSdk

interface MeasurementService {
    fun registerOnMeasurementEventListener(listener: g1_2)
}

class j1_2(@JvmField val a: String, @JvmField val h: MeasurementService?) {
    @JvmField val e = ArrayList<Pair<AppMeasurementSdk.OnEventListener, g1_2>>()

    // No worker thread here: the task runs at once.
    fun b(task: Runnable) = task.run()
}

class g1_2(@JvmField val listener: AppMeasurementSdk.OnEventListener)

class w0_2(@JvmField val client: j1_2, @JvmField val wrapper: g1_2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) client.h?.registerOnMeasurementEventListener(wrapper)
    }
}
