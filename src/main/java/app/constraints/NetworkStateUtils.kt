/*
 * Builds a WorkManager NetworkState snapshot from a ConnectivityManager, giving connected,
 * validated, metered and not-roaming flags.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState

object NetworkStateUtils {
    val tag = Logger.tagWithPrefix("NetworkStateTracker")
    fun getActiveNetworkState(manager: ConnectivityManager): NetworkState {
        val networkInfo = manager.activeNetworkInfo
        val connected = (networkInfo != null && networkInfo.isConnected)
        var validated = false
        // Validation is read from the active network's capabilities. A SecurityException is logged
        // at debug level and leaves validated false, while the other flags are still filled in.
        try {
            val network = manager.activeNetwork
            val capabilities = manager.getNetworkCapabilities(network)
            validated = (capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        } catch (e: SecurityException) {
            Logger.get().d(tag, "Unable to validate active network", e)
        }
        val isActiveNetworkMetered = manager.isActiveNetworkMetered //system API method
        // The fourth flag is true only when network info exists and is not roaming. With no active
        // network info it is false.
        return NetworkState(connected, validated, isActiveNetworkMetered, !(networkInfo == null || networkInfo.isRoaming))
    }
}
