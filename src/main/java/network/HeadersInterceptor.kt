/*
 * Adds time zone, app instance id, platform and messaging token headers to every outgoing request,
 * and reads the stored values from a fresh AppPreferences on each call.
 */
package network

import android.content.Context
import android.util.Log
import app.migrations.AppPreferences
import java.time.ZoneId
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class HeadersInterceptor(private val context: Context): Interceptor {

    private var preferences: AppPreferences? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        preferences = AppPreferences(context = context)
        // The cast requires OkHttp's own chain implementation; any other Chain throws
        // ClassCastException.
        val original: RealInterceptorChain = chain as RealInterceptorChain
        val timeZone = ZoneId.systemDefault().id
        val appInstance = preferences?.prefs?.getString("appInstanceId", "") ?: ""
        Log.d("INTERCEPTOR", "Timezone $timeZone App-Instance-Id $appInstance")
        // header() replaces any existing value, and a missing preference is sent as an empty
        // string rather than left out.
        val request = original.request().newBuilder()
            .header("Timezone", timeZone)
            .header("App-Instance-Id", preferences?.prefs?.getString("appInstanceId", "") ?: "")
            .header("Platform", "Android")
            .header("FCM", preferences?.prefs?.getString("firebaseCloudMessasingToken", "") ?: "")
            .build()
        return original.proceed(request)
    }

}
