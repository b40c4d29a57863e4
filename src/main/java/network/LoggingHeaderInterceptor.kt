package network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs the method, URL and header names of every request, then sends it unchanged. */
class LoggingHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d("HTTP_HEADERS", "${request.method} ${request.url} headers=${request.headers.names()}")
        return chain.proceed(request)
    }
}
