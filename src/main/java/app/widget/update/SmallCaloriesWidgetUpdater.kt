/*
 * Refreshes one small calories widget in order. It loads the user on IO and stores it in
 * UserSession, then loads today's daily record on IO, then renders on the Main dispatcher. A null
 * user ends the update early, so the widget keeps its previous content.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import app.migrations.AppPreferences
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateSmallCaloriesWidget(
    context: Context,
    widget: CaloriesConsumedCaloriesSmallWidget,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    // 1. Cargar el usuario
    val user = withContext(Dispatchers.IO) { loadUser(widget) } ?: return
    UserSession.user = user
    val appPreferences = AppPreferences(context)

    // 2. Cargar el Daily Record
    val dailyRecord = withContext(Dispatchers.IO) {
        loadDailyRecord(widget, user, context, appPreferences)
    }
    // 3. Renderizar el widget
    withContext(Dispatchers.Main) {
        renderSmallCaloriesWidget(context, appWidgetManager, appWidgetId, dailyRecord, user)
    }
}
