package app.format

/**
 * The active network when it runs through a VPN, as [SupportHelper.getNetworkStatus] reads it:
 * whether it has internet, the platform's link bandwidth estimates in kbps, and the underlying
 * transports (WIFI, CELLULAR, ETHERNET, BLUETOOTH).
 */
data class NetworkStatus(
    val isValidated: Boolean,
    val downstreamBandwidth: Int,
    val upstreamBandwidth: Int,
    val underlyingNetworks: List<String>
)
