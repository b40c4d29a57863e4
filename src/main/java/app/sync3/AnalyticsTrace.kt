package app.sync3

import android.os.Bundle
import android.util.Log

/**
 * Debug-logs an analytics event as [AnalyticsLogger]'s own events do (the bundle between two
 * banners, under [tag], "LogEvent" at the one caller) and hands back the logger, which then sends
 * it: traceAnalyticsEvent(prefix, params, suffix, tag, logger).logEvent(params, name), as
 * TutorialCallback calls it.
 */
fun traceAnalyticsEvent(
    prefix: String,
    params: Bundle,
    suffix: String,
    tag: String,
    logger: AnalyticsLogger,
): AnalyticsLogger {
    Log.d(tag, prefix + params + suffix)
    return logger
}
