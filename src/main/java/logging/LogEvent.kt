package logging

import android.util.Log
import app.sync3.AnalyticsLogger

/**
 * Debug-logs an analytics event before it is sent, as app.sync3.traceAnalyticsEvent does, when the
 * caller has already put the banner and the bundle into [message]:
 * LogEvent.log(message, suffix, tag, logger).logEvent(params, name) (PurchaseCancelLambda).
 */
object LogEvent {

    /** Logs [message] and [suffix] under [tag] and hands back [logger], which then sends the event. */
    fun log(message: CharSequence, suffix: String, tag: String, logger: AnalyticsLogger): AnalyticsLogger {
        Log.d(tag, message.toString() + suffix)
        return logger
    }
}
