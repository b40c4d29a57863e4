/*
 * Runs one refresh of a nutrition score widget: the user and today's record are loaded on the IO
 * dispatcher, then the gauge is rendered on the main dispatcher. The user is stored in UserSession
 * before the record is fetched.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import app.migrations.AppPreferences
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetUpdater(
    private val context: Context,
    private val widget: NutritionScoreWidgetAndroid,
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int,
) {
    suspend fun update() {
        // With no user the refresh stops here, and the widget keeps whatever it showed before.
        val user = withContext(Dispatchers.IO) { UserFetcher(widget).fetch() } ?: return
        UserSession.user = user
        val provider = AppPreferences(context)
        val dailyRecord = withContext(Dispatchers.IO) {
            DailyRecordFetcher(widget, user, context, provider).fetch()
        }
        withContext(Dispatchers.Main) {
            WidgetRenderer(widget, context, appWidgetManager, widgetId, dailyRecord).render()
        }
    }
}
