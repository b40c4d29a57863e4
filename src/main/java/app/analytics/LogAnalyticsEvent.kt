package app.analytics

import android.os.Bundle
import app.sync3.AnalyticsLogger
import app.sync3.traceAnalyticsEvent

/**
 * Debug-logs an analytics event as [traceAnalyticsEvent] does and hands back [logger], which then
 * sends it: logAnalyticsEvent(prefix, params, suffix, tag, logger).logEvent(params, name).
 */
fun logAnalyticsEvent(
    prefix: String,
    params: Bundle,
    suffix: String,
    tag: String,
    logger: AnalyticsLogger,
): AnalyticsLogger = traceAnalyticsEvent(prefix, params, suffix, tag, logger)
