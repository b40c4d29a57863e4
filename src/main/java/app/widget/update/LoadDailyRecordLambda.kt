/*
 * Fetches today's daily record for the arc dashboard widget and never returns null. Both a
 * successful response with no data and an error response produce a dummy record for the current
 * date, built from the user, the context and the current food version.
 */
package app.widget.update

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid
import app.migrations.AppPreferences
import java.util.Date

private suspend fun loadDailyRecord(
    widget: ArcDashboardWidgetAndroid,
    user: User,
    context: Context,
    prefs: AppPreferences,
): DailyRecord {
    val repo = widget.dailyRecordRepository
    // The lookup uses the current moment as the date, and an error response is turned into the
    // dummy record instead of reaching the caller.
    return when (val res = repo.getDailyRecord(Date())) {
        is Response.Success -> res.data
            ?: DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
        is Response.Error -> {
            DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
        }
    }
}
