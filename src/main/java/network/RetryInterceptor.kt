package network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request again when it fails with an IOException, up to [maxAttempts] tries in all.
 * After the last failure it throws an IOException whose message starts with "Failed to connect
 * after", which ErrorMapper reads as a connection failure.
 */
class RetryInterceptor(private val maxAttempts: Int = 3) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var lastError: IOException? = null
        repeat(maxAttempts) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                lastError = e
            }
        }
        throw IOException("Failed to connect after $maxAttempts attempts", lastError)
    }
}
