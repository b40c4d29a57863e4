package app.dailyrecord.validation

import app.sync3.AnalyticsLogger
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The event tracker over the analytics logger that the progress screen (ProgressViewModel, which
 * does not call it) and the exercise search (ExerciseSearchViewModel, as its search tracker) keep.
 */
class ProgressEventTracker(private val analyticsLogger: AnalyticsLogger) {

    /**
     * Logs "exerciseSearch" for a search of [query] by [user], with the same user parameters as the
     * search's "exerciseNotFound" event.
     */
    fun trackSearch(user: User, query: String) {
        val params = BundleUtils.createBundle("query", query).apply {
            putString("country", user.country)
            putString("language", user.databaseLanguage)
            putBoolean("premium", user.isPremium)
        }
        analyticsLogger.getFirebaseAnalytics().logEvent(params, "exerciseSearch")
    }

    /**
     * Guess: [trackSearch] under the name the exercise search's ReloadUserAction calls with the user
     * and the text searched (HealthConnectViewModel keeps this tracker as its userRepository).
     */
    fun reload(user: User, query: String) = trackSearch(user, query)

    /** Logs [eventName] without parameters (the progress records' photo share, ProgressViewModel.shareCheckInPhoto). */
    fun logEvent(eventName: String) = analyticsLogger.logEvent(eventName)
}
