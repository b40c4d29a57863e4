package app.support.notify

import android.os.Bundle
import app.sync3.AnalyticsLogger
import app.sync3.traceAnalyticsEvent

/**
 * Debug-logs an analytics event before it is sent, as [traceAnalyticsEvent] does, for the notes'
 * events: EventLogHelper.logDebug(prefix, params, suffix, tag, logger).logEvent(params, name).
 */
object EventLogHelper {

    /** Logs [prefix], [params] and [suffix] under [tag] and hands back [logger], which then sends the event. */
    fun logDebug(prefix: String, params: Bundle, suffix: String, tag: String, logger: AnalyticsLogger): AnalyticsLogger =
        traceAnalyticsEvent(prefix, params, suffix, tag, logger)
}
