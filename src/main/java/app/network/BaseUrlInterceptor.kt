package app.network

import app.migrations.AppPreferences
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends every request to the internal URL when the session is in internal mode,
 * otherwise to the default URL, by copying scheme, host and port from the chosen one.
 * Requests tagged "skip-interceptor" are passed on unchanged.
 */
class BaseUrlInterceptor(
    private val session: AppPreferences,
    private val internalUrl: HttpUrl,
    private val defaultUrl: HttpUrl,
) : Interceptor {
    /**
     * Only scheme, host and port are replaced, so the path, query, headers and body of the
     * original request are kept as they were.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request =
            chain.request()
        val skip =
            request.tag(String::class.java)
        // The tag must be exactly this String; requests with no String tag always get rewritten.
        if (skip == "skip-interceptor") {
            return chain.proceed(request)
        }
        // Internal mode needs both isDobby() and the stored flag; if the flag was never written it
        // reads as false and the default URL is used.
        val target = if (session.isDobby() &&
            session.prefs.getBoolean("ARGS_IS_INTERNAL_MODE", false)
        ) {
            internalUrl
        } else {
            defaultUrl
        }
        val builder = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
        return chain.proceed(
            request.newBuilder().url(builder.build()).build(),
        )
    }
}
