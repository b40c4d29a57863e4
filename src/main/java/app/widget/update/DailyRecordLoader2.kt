/*
 * Loads today's DailyRecord for the widget, falling back to a dummy record so callers always
 * receive one.
 */
package app.widget.update

import android.content.Context

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid

import app.migrations.AppPreferences

import java.util.Date

class DailyRecordLoader(
    private val widget: SleepWidgetAndroid,
    private val user: User,
    private val context: Context,
    private val dataHelper: AppPreferences
) {
    /**
     * Queries the repository with the current date; a success with null data and an error both
     * produce a dummy record built from the user, context and current food version, so load never
     * returns null.
     */
    suspend fun load(): DailyRecord {
        val today = Date()
        return when (val response = widget.dailyRecordRepository.getDailyRecord(today)) {
            is Response.Success -> response.data
                ?: DailyRecord.createDailyRecordDummy(Date(), user, context, dataHelper.getCurrentFoodVersion())
            is Response.Error -> DailyRecord.createDailyRecordDummy(Date(), user, context, dataHelper.getCurrentFoodVersion())
        }
    }
}
