// Stand-in for Google Play services measurement's upload-response callback and the service that
// handles the response (obfuscated classes of play-services-measurement, which is not served).
package com.google.android.gms.measurement.internal

import java.io.IOException

interface NetworkCallback {
    fun onResponse(name: String, status: Int, e: IOException?, bytes: ByteArray?, headers: Map<*, *>?)
}

interface AnalyticsService {
    fun handleResponse(name: String, status: Int, e: IOException?, bytes: ByteArray?, headers: Map<*, *>?)
}
