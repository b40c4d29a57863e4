package app.rechange

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The compiled form of the filter events in [SaveSuggestionFiltersJob]: logs
 * "$prefix$params$suffix" under [tag] and gives the logger's Firebase instance, on which
 * [track] sends the event (the cooking-time event there writes the same two steps out).
 */
internal fun logEvent(prefix: String, params: Bundle, suffix: String, tag: String, logger: AnalyticsLogger): FirebaseAnalytics {
    Log.d(tag, prefix + params + suffix)
    return logger.firebaseAnalytics
}

/** Sends [eventName] with [params]. */
internal fun FirebaseAnalytics.track(params: Bundle, eventName: String) {
    logEvent(eventName, params)
}
