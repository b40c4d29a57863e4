package app.progress.actions

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs [eventName] with [params] to Firebase Analytics; the parameters in the order the progress
 * and create-food callbacks (ProgressClickHandler) pass them.
 */
internal fun FirebaseAnalytics.logEvent(params: Bundle, eventName: String) = logEvent(eventName, params)
