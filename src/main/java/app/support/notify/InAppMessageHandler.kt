package app.support.notify

import android.os.Bundle
import app.sync3.AnalyticsLogger
import app.ui5.CoachFirstDayEvent

/**
 * Reports what the user did with the app's in-app messages (the coach's first-day message) to
 * analytics, under the event's name with its value.
 */
class InAppMessageHandler(private val analyticsLogger: AnalyticsLogger) {

    /** Logs [event] with [value]; a null event logs nothing. */
    fun handle(event: CoachFirstDayEvent?, value: String?) {
        if (event == null) return
        analyticsLogger.firebaseAnalytics.logEvent(event.eventName, Bundle().apply { putString("value", value) })
    }
}
