/*
 * Refreshes one sleep widget instance by loading the user, Health Connect settings, an enabled
 * flag and the daily record on the IO dispatcher, one step after another, then rendering on the
 * main dispatcher. If no user loads, update returns at once and the widget is left as it was. The
 * loaded user is also stored in UserSession before the other loads run.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import app.migrations.AppPreferences
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SleepWidgetUpdate(
    private val context: Context,
    private val widget: SleepWidgetAndroid,
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int
) {
    suspend fun update() {
        val user = withContext(Dispatchers.IO) { UserLoader(widget).load() } ?: return
        UserSession.user = user

        val prefs = AppPreferences(context)
        val healthConnectPrefs = withContext(Dispatchers.IO) { HealthSettingsReader(widget).read() }
        val enabled = withContext(Dispatchers.IO) { WidgetRefreshTask(widget, context).execute() }
        val dailyRecord = withContext(Dispatchers.IO) {
            DailyRecordLoader(widget, user, context, prefs).load()
        }

        // Rendering starts only after every load has finished, because each withContext call
        // suspends until its block returns.
        withContext(Dispatchers.Main) {
            SleepWidgetRenderer(
                widget = widget,
                context = context,
                appWidgetManager = appWidgetManager,
                widgetId = widgetId,
                dailyRecord = dailyRecord,
                prefs = healthConnectPrefs,
                enabled = enabled
            ).render()
        }
    }
}
