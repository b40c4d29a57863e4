package network

import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns a timed-out request into an IOException whose message is "Server error or timeout",
 * which ErrorMapper reads as the server being unreachable.
 */
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        try {
            chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            throw IOException("Server error or timeout", e)
        }
}
