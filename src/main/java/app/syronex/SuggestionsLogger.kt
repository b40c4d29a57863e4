/*
 * Sends a "suggestionsQuantity" analytics event. It packs the six arguments into a Bundle and lets
 * AnalyticsLogger.putCountry add the country. The bundle is written to Logcat, then passed to the
 * Firebase Analytics instance held by the AnalyticsLogger.
 */
package app.syronex

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger

class SuggestionsLogger(
    private val analytics: AnalyticsLogger
) {

    fun logSuggestionsQuantity(
        total: Int,
        type: String?,
        premium: Boolean,
        filtersCount: Int,
        firstOpenView: Boolean,
        meal: String
    ) {
        // Any exception is caught and only its stack trace is printed, so a failed event never
        // reaches the caller.
        try {
            val bundle = Bundle()
            bundle.putInt("total", total)
            // A null type is put into the bundle as a null string, not skipped.
            bundle.putString("type", type)
            bundle.putBoolean("premium", premium)
            bundle.putInt("filtersCount", filtersCount)
            bundle.putBoolean("firstOpenView", firstOpenView)
            bundle.putString("meal", meal)
            AnalyticsLogger.putCountry(bundle, null)
            Log.d(
                "LogEvent",
                "======== logevent setSuggestionsQuantity $bundle ================ "
            )
            analytics.firebaseAnalytics.logEvent("suggestionsQuantity", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The [AnalyticsLogger] this logger writes to, under the name PaywallOpenedLogLambda reads it by. */
    val analyticsLogger: AnalyticsLogger get() = analytics
}
