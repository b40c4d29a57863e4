package app.streak.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreaksLoggedWidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Main worker class that executes the widget update logic in coroutines.
 * Fetches user data, calculates streak, and updates all widget instances.
 */
class StreakWidgetUpdater2(
    private val provider: StreaksLoggedWidgetProvider,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val dataSource: AppPreferences,
    private val widgetIds: IntArray,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager
) {

    /**
     * Runs the whole update and always calls pendingResult.finish() in the finally block, so the
     * goAsync broadcast is released even when the fetch, the calculation or the widget update
     * throws.
     */
    suspend fun execute() {
        val logTag = provider.logTag
        // Flags and variables managed by the worker
        var userFetchError = false
        // Ref holders let calculateStreakDays write its results back through parameters; they are
        // read after the Default-dispatcher block returns.
        val streakCalcError = Ref.BooleanRef()
        val debugLoggedDays = Ref.IntRef()
        val debugLastLoggedDay = Ref.IntRef()
        // -1 stays as the last logged day when no calculation runs, so widgets get -1 together
        // with zero logged days.
        debugLastLoggedDay.element = -1 // Initialize

        try {
            // 1. Fetch User Data
            // Calling the suspend function directly since we are already in a coroutine
            val user = try {
                // Fetch failures are caught here so the widgets still update with the error flag
                // rather than skipping straight to the outer catch.
                provider.repository.getUser()
            } catch (e: Exception) {
                android.util.Log.e(logTag, "Exception fetching user", e)
                userFetchError = true
                null
            }
            val userNow = user

            if (!userFetchError && userNow != null) {
                // 2. Calculate Streak on the default dispatcher
                withContext(Dispatchers.Default) {
                    calculateStreakDays(
                        lastLoggedDay = debugLastLoggedDay,
                        loggedDays = debugLoggedDays,
                        streakCalcError = streakCalcError,
                        dataSource = dataSource
                    )
                }

                android.util.Log.d(logTag, "Calculated loggedDays: ${debugLoggedDays.element}")
            } else if (user == null && !userFetchError) {
                 android.util.Log.w(logTag, "User was null, cannot calculate streak.")
            } else {
                // Fetch failed
                android.util.Log.e(logTag, "Cannot calculate streak due to fetch errors.")
            }

            // 3. Update Widgets on Main Thread
            withContext(Dispatchers.Main) {
                // Widgets are updated in every branch, including null user and fetch error, so
                // each instance shows the error flags instead of stale content.
                StreaksLoggedWidgetUpdater(
                    widgetIds = widgetIds,
                    provider = provider,
                    loggedDays = debugLoggedDays.element,
                    lastLoggedDay = debugLastLoggedDay.element,
                    streakCalcErrored = streakCalcError.element, // Pass state
                    context = context,
                    userFetchErrored = userFetchError, // Pass state
                    appWidgetManager = appWidgetManager
                ).updateStreakWidgets()
            }

        } catch (e: Exception) {
            android.util.Log.e(logTag, "Unhandled exception in CoroutineScope", e)
        } finally {
            try {
                // finish() may throw IllegalStateException if already called; only that case is
                // caught, so other exceptions from finish still propagate.
                pendingResult.finish()
                android.util.Log.d(logTag, "goAsync finished successfully")
            } catch (e: IllegalStateException) {
                // Already finished, just log
                android.util.Log.w(logTag, "Broadcast already finished by system", e)
            }
        }
    }

    /**
     * The streak calculation [execute] runs: [StreakCalculator] writes the streak count into
     * [loggedDays], the counting flag into [streakCalcError] and the logged days into
     * [lastLoggedDay] (the refs in the order the widget updater reads them).
     */
    private fun calculateStreakDays(
        lastLoggedDay: Ref.IntRef,
        loggedDays: Ref.IntRef,
        streakCalcError: Ref.BooleanRef,
        dataSource: AppPreferences
    ) = StreakCalculator(dataSource, loggedDays, streakCalcError, lastLoggedDay).calculate()
}
