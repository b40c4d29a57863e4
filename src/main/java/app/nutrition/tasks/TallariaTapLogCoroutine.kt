/*
 * Logs an analytics event for the tap that opened the log sheet, but only when the source is
 * empty. Premium users get tallariaTapPremium and others get tallariaTap, and each event is also
 * written to the debug log.
 */
package app.nutrition.tasks

import android.util.Log
import app.sync3.AnalyticsLogger

internal class TallariaTapLogCoroutine(
    private val viewModel: TallariaLogViewModel,
    private val source: String
) {
    suspend fun invokeSuspend() {
        // The analytics handle comes from the tracker held by the view model's mealTypeRepository.
        val analytics = viewModel.mealTypeRepository.tracker
        // Any non-empty source logs nothing.
        if (source == "") {
            if (AnalyticsLogger.isPremiumUser()) {
                Log.d(
                    "LogEvent",
                    "------- log event tallariaTapPremium NEW -------"
                )
                AnalyticsLogger.logEvent(
                    analytics.firebaseAnalytics,
                    "tallariaTapPremium",
                    null
                )
            } else {
                Log.d(
                    "LogEvent",
                    "------- log event tallaria tap -------"
                )
                AnalyticsLogger.logEvent(
                    analytics.firebaseAnalytics,
                    "tallariaTap",
                    null
                )
            }
        }
    }
}
