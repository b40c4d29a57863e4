/*
 * Builds a NetworkDiagnostics by running an internet-capability check, three host-name resolutions
 * and a DNS server query on the IO dispatcher. The resolutions go through InetAddress, so they use
 * the system resolver, not CustomDns.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkDiagnosticsCollector(
    private val provider: NetworkChecker
) {

    suspend fun collect(): NetworkDiagnostics {

        // Each check waits for the one before it, so the total time is the sum of all the
        // resolution waits.
        val networkAvailable =
            withContext(Dispatchers.IO) {
                InternetCapabilityCheck(provider).check()
            }

        val canResolveGoogle =
            withContext(Dispatchers.IO) {
                ReachabilityCheck("google.com").check()
            }

        val canResolveTarget =
            withContext(Dispatchers.IO) {
                ReachabilityCheck(
                    "functions-backend.example"
                ).check()
            }

        val canResolveAiApi =
            withContext(Dispatchers.IO) {
                ReachabilityCheck(
                    "assistant-service.example"
                ).check()
            }

        // A null link-properties object or any exception here gives an empty list, so the
        // diagnostics are still returned; entries are typed nullable to match hostAddress.
        val dnsServers: List<String?> = try {
            val cm =
                provider.context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

            val linkProps =
                cm.getLinkProperties(cm.activeNetwork)

            linkProps?.dnsServers
                ?.map { it.hostAddress } ?: emptyList()

        } catch (e: Exception) {
            emptyList()
        }

        return NetworkDiagnostics(
            isNetworkAvailable = networkAvailable,
            canResolveGoogle = canResolveGoogle,
            canResolveTarget = canResolveTarget,
            canResolveAiApi = canResolveAiApi,
            dnsServers = dnsServers
        )
    }
}
