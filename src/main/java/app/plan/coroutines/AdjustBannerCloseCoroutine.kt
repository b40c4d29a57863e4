/*
 * Writes a debug log line, then sends an adjustBannerClose event through the view model's Firebase
 * Analytics logger.
 */
package app.plan.coroutines

import android.util.Log
import app.analytics.extensions.logSimpleEvent

suspend fun PlanViewModel.adjustBannerClose() {
    Log.d("LogEvent", "====== logevent adjustBannerClose ======")
    eventLogger.analytics.firebaseAnalytics.logSimpleEvent("adjustBannerClose")
}
