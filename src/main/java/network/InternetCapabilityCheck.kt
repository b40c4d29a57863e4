/*
 * Reports whether the active network declares internet capability. It returns false when there is
 * no active network or its capabilities are unavailable, and it does not require the network to be
 * validated.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class InternetCapabilityCheck(
    private val provider: NetworkChecker
) {

    fun check(): Boolean {
        val cm =
            provider.context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager

        val activeNetwork = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false

        return caps.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
    }
}
