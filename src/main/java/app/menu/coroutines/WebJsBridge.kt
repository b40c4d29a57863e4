/*
 * Exposes onScrollToEnd to the page's JavaScript so the push sheet logs one
 * notificationBottomSheetRead analytics event once the reader reaches the end after lingering. It
 * reads the sheet's createdAtMillis, wasShown, analytics manager and push data, and sets wasShown
 * so later calls skip logging.
 */
package app.menu.coroutines

import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface

class WebJsBridge(
    private val ctx: PushNotificationBottomSheet
) {
    @JavascriptInterface
    fun onScrollToEnd() {
        // Elapsed time since the sheet was created; created at 1000 and called at 17000 gives
        // 16000, which passes the 15000 check.
        val timePassed = System.currentTimeMillis() - ctx.createdAtMillis
        // Report the read event only once, and only after at least 15 seconds
        if (timePassed >= 15000 && !ctx.wasShown) {
            ctx.wasShown = true
            val draletoAnalyticManager = ctx.draletoAnalyticManager
            val dataPushCustom = ctx.dataPushCustom

            try {
                val bundle = Bundle().apply {
                    // Null fields become empty strings, so every key is always present in the
                    // event.
                    putString("strategy", dataPushCustom.strategy ?: "")
                    putString("notificationID", dataPushCustom.notificationId ?: "")
                    putString("openView", dataPushCustom.openView ?: "")
                    putString("blogURL", dataPushCustom.blogURL ?: "")
                    putString("blogType", dataPushCustom.blogType ?: "")
                    putString("blogId", dataPushCustom.blogId ?: "")
                    putString("scheduledEventId", dataPushCustom.scheduledEventId ?: "")
                }
                Log.d("LogEvent", "========= logevent setNotificationBottomSheetRead $bundle =========== ")
                draletoAnalyticManager.firebaseAnalytics.logEvent("notificationBottomSheetRead", bundle)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        android.util.Log.d("WebView", "¡Has llegado al final!")
    }
}
