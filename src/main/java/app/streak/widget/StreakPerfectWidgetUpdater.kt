/*
 * Runs the background part of a broadcast-driven widget refresh. It fetches the user through the
 * provider's repository and, when a user comes back, derives a logged-days count with
 * PerfectDaysStreakLoader on the Default dispatcher. It then passes that count and a fetch-failure
 * flag to StreakWidgetUpdater on the Main dispatcher. The receiver's PendingResult is finished in
 * a finally block, so it is released after success, a failed fetch or an exception.
 */
package app.streak.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreakPerfectWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreakPerfectWidgetUpdater(
    private val provider: StreakPerfectWidgetProvider,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val viewModel: AppPreferences,
    private val widgetIds: IntArray,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager
) {

    /** The provider's launch form of [run]. */
    suspend operator fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        val logTag = provider.logTag
        var loggedDays = 0
        var dataFetchFailed = false

        try {
            // A failed fetch is caught here rather than aborting, so the widgets are still redrawn
            // with loggedDays 0 and dataFetchFailed true.
            val user = try {
                provider.repository.getUser()
            } catch (e: Exception) {
                Log.e(logTag, "Exception fetching user", e)
                dataFetchFailed = true
                null
            }

            if (!dataFetchFailed && user != null) {

                withContext(Dispatchers.Default) {
                    loggedDays = PerfectDaysStreakLoader.load(loggedDays, viewModel)
                }
                Log.d(logTag, "Calculated loggedDays: $loggedDays")

            } else {

                if (user == null && !dataFetchFailed) {
                    Log.w(logTag, "User was null, cannot calculate streak.")
                } else {
                    Log.e(logTag, "Cannot calculate streak due to fetch errors.")
                }
            }

            // Runs for a present, null or failed user alike; only the values passed differ.
            withContext(Dispatchers.Main) {
                StreakWidgetUpdater.update(widgetIds, provider,loggedDays,context,dataFetchFailed,appWidgetManager)
            }
        } catch (e: Exception) {

            Log.e(logTag, "Unhandled exception in CoroutineScope", e)
        } finally {

            // finish() gets its own try so an error there cannot escape the finally block.
            try {
                pendingResult.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(logTag, "goAsync finished")
        }
    }


}
