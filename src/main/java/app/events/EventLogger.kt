package app.events

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl

/**
 * `app.events.EventLogger` that SwitchRunnable's kind 13 logs a personalization assignment to (Remote
 * Config's Personalization.logArmActive: events "personalization_assignment" and "_fpc" from origin
 * "fp"): Firebase's [AnalyticsConnector].
 */
typealias EventLogger = AnalyticsConnector

/** The connector implementation SwitchRunnable's kind 13 logs through: Firebase's [AnalyticsConnectorImpl]. */
typealias EventLoggerImpl = AnalyticsConnectorImpl

/**
 * Logs event [name] with [params] from [origin], in the argument order SwitchRunnable calls:
 * [AnalyticsConnector.logEvent] (origin, name, params).
 */
fun AnalyticsConnectorImpl.logEvent(params: Bundle, origin: String, name: String) {
    logEvent(origin, name, params)
}
