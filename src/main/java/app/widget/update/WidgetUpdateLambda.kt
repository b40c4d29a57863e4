/*
 * Refreshes one steps widget. It loads the user and stores it in UserSession, then loads the
 * Health Connect settings, the steps permission state and today's record on the IO dispatcher.
 * Finally it renders on the main dispatcher. These loads run one after another, not in parallel.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import app.migrations.AppPreferences
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateStepsWidget(
    context: Context,
    widget: StepsWidgetAndroid,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {

    // A missing user ends the update silently and nothing is rendered.
    val user = withContext(Dispatchers.IO) {
        loadUser(widget)
    } ?: return

    UserSession.user = user

    val preferences = AppPreferences(context)


    val hc = withContext(Dispatchers.IO) {
        HealthConnectSettingsLoader(widget).load()
    }

    val isEnabled = withContext(Dispatchers.IO) {
        widget.hasStepsPermissions(context)
    }

    val record = withContext(Dispatchers.IO) {
        fetchDailyRecord(widget, user, context, preferences)
    }

    withContext(Dispatchers.Main) {
        StepsWidgetRenderer(widget, context, appWidgetManager, appWidgetId, record, user, hc, isEnabled).render()
    }
}
