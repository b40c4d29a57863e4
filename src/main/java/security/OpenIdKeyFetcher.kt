package security

import android.util.Log
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

/**
 * The key fetch that fetchOpenIdKey runs on the Facebook SDK's executor: reads the OpenID keys
 * document at [url], stores the key named [kid] in [result] and signals [condition] under [lock],
 * also when the fetch fails, so the waiting caller wakes up. A copy of the private lambda of the
 * Facebook SDK's OidcSecurityUtil.getRawKeyFromEndPoint; [kind] is the compiled-lambda index (1).
 */
class OpenIdKeyFetcher(
    private val url: URL,
    private val result: Ref.ObjectRef<String?>,
    private val kid: String,
    private val lock: ReentrantLock,
    private val condition: Condition,
    private val kind: Int
) : Runnable {

    override fun run() {
        val connection = url.openConnection() as HttpURLConnection
        try {
            val text = connection.inputStream.bufferedReader(Charsets.UTF_8).readText()
            connection.inputStream.close()
            result.element = JSONObject(text).optString(kid)
            connection.disconnect()
            lock.withLock { condition.signal() }
        } catch (e: Exception) {
            Log.d(javaClass.name, e.message ?: "Error getting public key")
            connection.disconnect()
            lock.withLock { condition.signal() }
        }
    }
}
