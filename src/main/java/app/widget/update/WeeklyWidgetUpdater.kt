/*
 * Refreshes one weekly calories widget in a fixed order: the user is loaded first because both
 * record fetchers take it, then today's record and the weekly records are fetched on the IO
 * dispatcher, and the views are built and pushed on the main dispatcher.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context

import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget

import app.migrations.AppPreferences
import app.permission.UserSession

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeeklyWidgetUpdater(
    private val context: Context,
    private val widget: WeeklyCaloriesConsumedWidget,
    private val manager: AppWidgetManager,
    private val widgetId: Int
) {
    suspend fun update() {
        // Without a user the update stops and the widget keeps its previous content.
        val user = withContext(Dispatchers.IO) { UserLoader(widget).load() } ?: return
        // Published to UserSession before either record fetcher runs.
        UserSession.user = user
        val dataHelper = AppPreferences(context)
        val dailyRecord = withContext(Dispatchers.IO) { WeeklyDailyRecordFetcher(widget, user, context, dataHelper).invoke() }
        val weeklyRecords = withContext(Dispatchers.IO) { WeeklyRecordsFetcher(widget, user, dataHelper).invoke() }

        // An empty week also leaves the widget untouched; the daily record fetched above then goes
        // unused.
        if (weeklyRecords.isEmpty()) return

        withContext(Dispatchers.Main) {
            WeeklyCaloriesRemoteViewsLambda(widget, context, manager, widgetId, dailyRecord, user, weeklyRecords).invoke()
        }
    }
}
