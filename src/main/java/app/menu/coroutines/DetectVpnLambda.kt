/*
 * Reports to the analytics manager and to Crashlytics custom keys whether a VPN is active, based
 * on the utils helper's network status. Exceptions are logged and recorded rather than thrown, so
 * the calling coroutine keeps running.
 */
package app.menu.coroutines

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

suspend fun detectVpn(activity: MenuActivity) {
    try {
        // Null when no VPN connection is active
        val networkInfo =
            activity.mDraletoUtilsRefactor.getNetworkStatus()
        if (networkInfo != null) {
            val underlyingNetworks =
                networkInfo.underlyingNetworks

            // The first argument flags VPN use. The underlying networks go in as one comma-joined
            // string, the same text stored in the Crashlytics key below.
            activity.draletoAnalyticManager.onVpnUsageDetected(
                true,
                networkInfo.isValidated,
                networkInfo.downstreamBandwidth,
                networkInfo.upstreamBandwidth,
                underlyingNetworks.joinToString(",")
            )

            FirebaseCrashlytics.getInstance()
                .setCustomKey("using_vpn", true)
            FirebaseCrashlytics.getInstance()
                .setCustomKey(
                    "vpn_underlying_networks",
                    underlyingNetworks.joinToString(",")
                )
        } else {
            // With no VPN, fixed values are reported: validated true, zero bandwidths and NONE for
            // networks. The underlying-networks key is not written on this path.
            activity.draletoAnalyticManager.onVpnUsageDetected(
                false,
                true,
                0,
                0,
                "NONE"
            )
            FirebaseCrashlytics.getInstance()
                .setCustomKey("using_vpn", false)
        }
    } catch (e: Exception) {
        Log.e(
            "VPN_DETECTION",
            "Error detecting VPN",
            e
        )
        FirebaseCrashlytics.getInstance().recordException(
            e
        )
    }
}
