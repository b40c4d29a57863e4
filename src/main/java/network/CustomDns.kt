/*
 * Resolves host names for OkHttp, first through the system resolver and then, when that throws
 * UnknownHostException, by querying a fixed list of public DNS servers in turn with dnsjava. The
 * companion's resolve sends one query to one server and keeps only IPv4 answers, while lookup
 * walks the servers and returns the first non-empty result. Failures are logged and reported to
 * Crashlytics, and lookup throws only after every source has failed.
 */
package network

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.InetAddress
import java.net.UnknownHostException
import java.time.Duration
import okhttp3.Dns
import org.xbill.DNS.ARecord
import org.xbill.DNS.Lookup
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.TextParseException

class CustomDns : Dns {

    companion object {
        private const val TAG = "CustomDns"
        /**
         * mapOf keeps insertion order, so the servers are tried in the listed order; at 5000 ms
         * each, a host that fails everywhere can block for about 15 seconds after the system
         * attempt.
         */
        private val alternativeDnsServers = mapOf( // servidor DNS -> timeout de la consulta en ms
            "1.1.1.1" to 5000,        // Cloudflare
            "8.8.8.8" to 5000,        // Google
            "9.9.9.9" to 5000         // Quad9
        )

        /**
         * Resuelve los registros A de [hostname] consultando al servidor DNS [server]
         * (o al configurado en el sistema si es null).
         */
        @Throws(TextParseException::class, UnknownHostException::class)
        fun resolve(timeoutMs: Int, hostname: String, server: String?): List<InetAddress> {
            val resolver = SimpleResolver(server).apply {
                setTimeout(Duration.ofMillis(timeoutMs.toLong()))
            }

            val lookup = Lookup(hostname).apply {
                setResolver(resolver)
                // Passing null keeps these results out of the shared permanent cache, so each call
                // asks the server again.
                setCache(null)
            }

            val records = lookup.run()

            return when (lookup.result) {
                Lookup.SUCCESSFUL -> {
                    // A successful lookup with no records gives an empty list, which lookup treats
                    // as a miss and moves on to the next server.
                    if (records == null || records.isEmpty()) {
                        listOf<InetAddress>()
                    } else {
                        val addresses = ArrayList<InetAddress>(records.size)
                        // Other record types are skipped, so a host with only AAAA records also
                        // ends up as an empty list.
                        for (rec in records) {
                            // Solo respuestas A (IPv4)
                            if (rec is ARecord) {
                                // Crear una InetAddress con el nombre del host consultado
                                addresses.add(InetAddress.getByAddress(hostname, rec.address.address))
                            }
                        }
                        addresses
                    }
                }
                else -> throw UnknownHostException("DNS lookup failed: ${lookup.errorString}")
            }
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // Sistema DNS como primera opción
        try {

            // This logging call performs a system lookup itself, so if it throws, the return below
            // is not reached and control goes straight to the catch.
            Log.d(TAG, "inetAdress ${Dns.SYSTEM.lookup(hostname)}")
            return Dns.SYSTEM.lookup(hostname)
        } catch (e: UnknownHostException) {
            FirebaseCrashlytics.getInstance().setCustomKey("inetAdress", hostname)
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.w(TAG, "⚠️ System DNS failed for '$hostname'. Trying alternatives...")
        }

        // Intentar con cada DNS alternativo
        for ((dnsServer, timeoutMs) in alternativeDnsServers) {
            try {
                val result = resolve(timeoutMs, hostname, dnsServer)
                if (result.isNotEmpty()) {
                    Log.i(TAG, "✅ Successfully resolved '$hostname' using DNS: $dnsServer")
                    return result
                }
            } catch (e: Exception) {
                // Any exception, including TextParseException for a malformed name, is recorded,
                // and the next server is tried.
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, "❌ Alternative DNS $dnsServer failed for '$hostname'", e)
                continue
            }
        }

        // Si todos fallan, lanzar excepción definitiva
        throw UnknownHostException("Failed to resolve '$hostname' with system DNS and all alternative DNS servers.")
    }
}
