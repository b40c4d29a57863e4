/*
 * Computes the user's current and best logged-day streaks from the plan's daily record map and
 * logs them, with isToday, as a Firebase loggedDay event.
 */
package app.plan.coroutines

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

/** Extracted coroutine body (invokeSuspend). */
internal class LogLoggedDayLambda(
    private val viewModel: PlanViewModel,
    private val user: User,
    private val analytics: AnalyticsLogger,
    private val isToday: Boolean
) {
    suspend operator fun invoke() {
        // If the plan data or the map is missing, this yields an empty list; map entries without a
        // daily record are dropped.
        val loggedDays = viewModel.planState.value.planDataImmutable?.dailyRecordMap()?.mapNotNull { it.value.dailyRecord }?: emptyList()

        val dailyRecords = viewModel.planState.value.planDataImmutable?.dailyRecordMap()
        val response = user.fetchStreakLoggedDays(loggedDays)
        // The best streak takes the raw map, which may be null, and the current date.
        val bestSteak = user.fetchBestLoggedStreak(dailyRecords, Date(), user.userID)
        val streakDays = response.currentStreak
        // Only building and logging the event is guarded; exceptions from the streak calls above
        // propagate.
        try {
            val data = Bundle().apply {
                putBoolean("isToday", isToday)
                putInt("streakDays", streakDays)
                putInt("bestStreakDays", bestSteak)
            }
            Log.d("LogEvent", "=========== setLoggedDay ${data} ===============")
            analytics.firebaseAnalytics.logEvent("loggedDay",
                data)

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
