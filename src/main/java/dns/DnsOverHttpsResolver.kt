package dns

import java.net.InetAddress
import okhttp3.Dns
import okhttp3.dnsoverhttps.DnsOverHttps

/**
 * The Dns of the cloud-functions and AI clients (bindings 36 and 46) when DNS over HTTPS is on: every
 * host is looked up through the given DnsOverHttps resolver.
 */
class DnsOverHttpsResolver(private val dnsOverHttps: DnsOverHttps) : Dns {

    override fun lookup(hostname: String): List<InetAddress> = dnsOverHttps.lookup(hostname)
}
