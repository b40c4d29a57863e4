/*
 * Sends a swipe gesture's bundle to Firebase Analytics under a fixed event name. It reports
 * Success(true), or Response.Error when logging throws.
 */
package app.usecase

import android.os.Bundle

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import app.sync3.AnalyticsLogger

/**
 * Tracks swipe gestures.
 */
class SwipeTracker(
    private val analytics: AnalyticsLogger,
) {
    suspend fun sendSwipeEvent(bundle: Bundle): Response<Boolean> {
        return try {
            analytics.firebaseAnalytics.logEvent("swipeIntercambio", bundle)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
