/*
 * Refreshes one small next-meal home-screen widget by loading the user and today's daily record on
 * the IO dispatcher and then rendering on the main thread through NextMealWidgetSmallUpdate.
 * Before the record is fetched, the loaded user is written to UserSession, which acts as shared
 * global state.
 */
package app.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import app.migrations.AppPreferences
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidgetSmall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class UpdateWidgetSuspend(
    val context: Context,
    val widget: NextMealWidgetSmall,
    val options: Bundle,
    val appWidgetManager: AppWidgetManager,
    val appWidgetId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null user ends the update early, which leaves the widget as it was and leaves
        // UserSession unchanged.
        val user = withContext(Dispatchers.IO) {
            widget.userRepository.loadUser()
        } ?: return

        UserSession.currentUser = user

        val appPrefs = AppPreferences(context)

        val dailyRecord = withContext(Dispatchers.IO) {

            // A Success with null data and an Error both fall back to a dummy record for the
            // current date, so the renderer always receives a record.
            when (val response = widget.dailyRecordRepository.fetchDailyRecord(Date())) {
                is Response.Success -> response.data ?: DailyRecord.createDailyRecordDummy(
                    date = Date(),
                    user = user,
                    context = context,
                    currentFoodVersion = appPrefs.getCurrentFoodVersion()
                )

                is Response.Error -> DailyRecord.createDailyRecordDummy(
                    date = Date(),
                    user = user,
                    context = context,
                    currentFoodVersion = appPrefs.getCurrentFoodVersion()
                )
            }
        }
        // Rendering switches to Main only after both IO reads have finished.
        withContext(
            Dispatchers.Main) {
            NextMealWidgetSmallUpdate(
                context,
                options,
                appWidgetManager,
                appWidgetId,
                widget,
                dailyRecord,
                user,
            ).update()
        }
    }
}
