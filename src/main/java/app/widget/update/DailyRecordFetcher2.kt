/*
 * Gets today's daily record from the repository held by the given widget, building a placeholder
 * record instead when the repository reports an error or succeeds without data. The placeholder is
 * built for the current date from the user, the context and the food version read from the
 * preferences.
 */
package app.widget.update

import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import java.util.Date

class DailyRecordFetcher2(
    private val widget: StepsWidgetAndroid,
    private val user: User,
    private val context: Context,
    private val prefs: AppPreferences
) {
    suspend fun fetch(): DailyRecord {
        val repo = widget.dailyRecordRepository
        // A null payload on success and any error both resolve to the same placeholder, so fetch
        // never returns null and never surfaces the failure to its caller.
        return when (val response = repo.fetchDailyRecord(Date())) {
            is Response.Success -> response.data ?: createDummy()
            is Response.Error -> createDummy()
        }
    }

    private fun createDummy(): DailyRecord =
        DailyRecord.createDailyRecordDummy(
            Date(),
            user,
            context,
            prefs.getCurrentFoodVersion()
        )
}
