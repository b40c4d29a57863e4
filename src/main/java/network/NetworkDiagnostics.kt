/*
 * Result of one diagnostics run: connectivity, three name-resolution results and the DNS servers.
 */
package network

data class NetworkDiagnostics(
    val isNetworkAvailable: Boolean,
    val canResolveGoogle: Boolean,
    val canResolveTarget: Boolean,
    val canResolveAiApi: Boolean,
    val dnsServers: List<String?>,
)
