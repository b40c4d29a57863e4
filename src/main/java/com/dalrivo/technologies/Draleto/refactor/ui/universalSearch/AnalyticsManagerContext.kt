package com.dalrivo.technologies.Draleto.refactor.ui.universalSearch

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/** The content screens' analytics events (BlogFragment), logged to Firebase Analytics. */
object AnalyticsManagerContext {

    /** Guess: logs [eventName] for the [feature] bought from the [source] screen. */
    fun purchase(context: Context, feature: String, source: String, eventName: String) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundleOf("feature" to feature, "source" to source))
    }

    /** Guess: logs that a video of the [source] screen started at [startedAt]. */
    fun videoView(context: Context, source: String, startedAt: String) {
        FirebaseAnalytics.getInstance(context).logEvent("video_view", bundleOf("source" to source, "started_at" to startedAt))
    }
}
