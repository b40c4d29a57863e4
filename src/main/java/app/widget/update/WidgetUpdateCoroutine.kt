/*
 * Runs the refresh in a fixed order: load the user, store it in the shared session, load the daily
 * record for that user, then render. A missing user ends the refresh before any later step runs.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import app.migrations.AppPreferences
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the user and the daily record in the background, then draws the widget on the main thread.
 */
class WidgetUpdateCoroutine(
    private val context: Context,
    private val widget: CaloriesConsumedCaloriesWidgetAndroid,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int
) {

    suspend operator fun invoke() {
        // A null user returns here, so no preferences are created, no record is loaded and nothing
        // is drawn.
        val user = withContext(Dispatchers.IO) { LoadUserCoroutine(widget)() } ?: return
        // This shared session field is set before the record loads, so it stays set even if a
        // later step fails.
        UserSession.user = user

        val prefs = AppPreferences(context)
        val dailyRecord = withContext(Dispatchers.IO) {
            LoadDailyRecordCoroutine(widget, user, context, prefs)()
        }
        // The renderer receives both loaded values and runs on Main.
        withContext(Dispatchers.Main) {
            CircularProgressWidgetRenderer(widget, context, appWidgetManager, appWidgetId, dailyRecord, user).render()
        }
    }
}
