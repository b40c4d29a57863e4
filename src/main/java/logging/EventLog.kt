package logging

import android.os.Bundle
import app.sync3.AnalyticsLogger
import app.sync3.traceAnalyticsEvent

/**
 * Debug-logs an analytics event before it is sent, as [traceAnalyticsEvent] does, for the share
 * plan's events: EventLog.logDebug(prefix, params, tag, logger).logEvent(params, name).
 */
object EventLog {

    /** Logs [prefix] and [params] under [tag] and hands back [logger], which then sends the event. */
    fun logDebug(prefix: String, params: Bundle, tag: String, logger: AnalyticsLogger): AnalyticsLogger =
        traceAnalyticsEvent(prefix, params, "", tag, logger)
}
