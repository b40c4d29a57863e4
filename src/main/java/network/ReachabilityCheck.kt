/*
 * Returns whether the host name resolves through InetAddress; only UnknownHostException gives
 * false, and other exceptions propagate.
 */
package network

import java.net.InetAddress
import java.net.UnknownHostException

class ReachabilityCheck(
    private val hostname: String
) {

    fun check(): Boolean {
        return try {
            InetAddress.getByName(hostname)
            true
        } catch (e: UnknownHostException) {
            false
        }
    }
}
