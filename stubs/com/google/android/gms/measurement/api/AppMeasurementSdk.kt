// Stand-in for AppMeasurementSdk (play-services-measurement-api, not served by the registry here):
// only its event listener.
package com.google.android.gms.measurement.api

import android.os.Bundle

class AppMeasurementSdk {
    interface OnEventListener {
        fun onEvent(origin: String, name: String, params: Bundle, timestampInMillis: Long)
    }
}
