package network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/** Names the app's platform, OS version and device model in the User-Agent of every request. */
class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = "Draleto/Android ${Build.VERSION.RELEASE} (${Build.MANUFACTURER} ${Build.MODEL})"
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
