// Stand-in for Google Play services' telemetry logging client (TelemetryLogging,
// TelemetryLoggingClient, TelemetryLoggingOptions, TelemetryData, MethodInvocation;
// play-services-base is not served): the logged data goes nowhere.
package com.google.android.gms.common.internal

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The client made here drops each TelemetryData and returns an already finished task, whereas Play
 * services' client sends it on to the device.
 */
object TelemetryLogging {
    @JvmStatic
    fun getClient(context: Context, options: TelemetryLoggingOptions): TelemetryLoggingClient =
        TelemetryLoggingClient { Tasks.forResult(null) }
}

fun interface TelemetryLoggingClient {
    fun log(data: TelemetryData): Task<Void>
}

class TelemetryLoggingOptions private constructor(val api: String?) {
    class Builder {
        private var api: String? = null

        fun setApi(api: String?) = apply { this.api = api }

        fun build() = TelemetryLoggingOptions(api)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class TelemetryData(val telemetryConfigVersion: Int, val methodInvocations: List<MethodInvocation>?)

class MethodInvocation(
    val methodKey: Int,
    val resultStatusCode: Int,
    val connectionResultStatusCode: Int,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val callingModuleId: String?,
    val callingEntryPoint: String?,
    val serviceId: Int,
    val latencyMillis: Int,
)
