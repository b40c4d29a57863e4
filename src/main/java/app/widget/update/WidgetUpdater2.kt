/*
 * Refreshes one widget instance in order: fetch the user, store it in the session, then fetch
 * today's daily record, with both fetches on the IO dispatcher. The record and the user then go to
 * the update routine, which is constructed and invoked on the main dispatcher.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import app.migrations.AppPreferences
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetUpdater2(
    private val context: Context,
    private val widget: NextMealWidget,
    private val options: Bundle,
    private val manager: AppWidgetManager,
    private val appWidgetId: Int
) {
    /**
     * If there is no user, nothing else runs, so the session is not set and the widget is not
     * redrawn.
     */
    suspend fun update() {
        // 1. Obtener usuario
        val user = withContext(Dispatchers.IO) {
            UserFetcher3(widget).fetch()
        } ?: return

        // 2. Guardar en sesión
        UserSession.user = user

        // 3. Obtener registro diario del día
        val record = withContext(Dispatchers.IO) {
            // The record fetcher gets the non-null user so that it can build its fallback dummy
            // record.
            DailyRecordFetcher4(
                widget, user,
                context, AppPreferences(context)
            ).fetch()
        }


        withContext(Dispatchers.Main) {
            NextMealWidgetUpdateCoroutine(
                context,
                options,
                manager,
                appWidgetId,
                widget,
                record,
                user
            )()
        }
    }
}
