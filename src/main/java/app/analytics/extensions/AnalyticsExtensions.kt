package app.analytics.extensions

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs [name] as an event without parameters, as AnalyticsBridge.logSimpleEvent does. */
fun FirebaseAnalytics.logSimpleEvent(name: String) {
    logEvent(name, Bundle())
}
