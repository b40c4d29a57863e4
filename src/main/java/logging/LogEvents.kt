package logging

import android.os.Bundle
import app.sync3.AnalyticsLogger

/** Debug-logs an analytics event before it is sent, under the name AddMultipleDaysAction calls: [EventLog.logDebug]. */
object LogEvents {

    /** Logs [prefix] and [params] under [tag] and hands back [logger], which then sends the event. */
    fun logAndReturn(prefix: String, params: Bundle, tag: String, logger: AnalyticsLogger): AnalyticsLogger =
        EventLog.logDebug(prefix, params, tag, logger)
}
