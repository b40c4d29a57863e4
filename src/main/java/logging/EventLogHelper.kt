package logging

import android.os.Bundle
import app.sync3.AnalyticsLogger
import app.sync3.traceAnalyticsEvent

/**
 * Debug-logs an analytics event and returns the step that sends it, as the diet type change calls
 * it: EventLogHelper.logEvent(prefix, params, suffix, tag, logger).send(params, name).
 */
object EventLogHelper {

    /** Logs [prefix], [params] and [suffix] under [tag]; the returned sender sends through [logger]. */
    fun logEvent(prefix: String, params: Bundle, suffix: String, tag: String, logger: AnalyticsLogger): EventSender =
        EventSender(traceAnalyticsEvent(prefix, params, suffix, tag, logger))

    /** Sends an event that has just been logged. */
    class EventSender(private val logger: AnalyticsLogger) {
        fun send(params: Bundle, eventName: String) = logger.logEvent(params, eventName)
    }
}
