/*
 * Supplies today's daily record for a widget update and falls back to a generated placeholder
 * record whenever the repository returns an error or no data, so callers always get a DailyRecord.
 */
package app.widget.update

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import app.migrations.AppPreferences
import app.sync3.DailyRecordRepository2
import java.util.Date

class DailyRecordLoader4(
    private  val widget: CaloriesConsumedCaloriesWidgetAndroid,
    private  val user: User,
    private  val context: Context,
    private  val targetProvider: AppPreferences) {

    suspend fun load(): DailyRecord {
        val nutrientRepository: DailyRecordRepository2 = widget.dailyRecordRepository
        // Both fallback paths build the placeholder for the current date from the user, the
        // context and the food version read from targetProvider.
        return when (val result = nutrientRepository.getDailyRecord(date = Date())) {
            is Response.Success -> result.data ?: DailyRecord.createDailyRecordDummy(Date(),
                user, context, targetProvider.getCurrentFoodVersion())

            is Response.Error -> DailyRecord.createDailyRecordDummy(Date(), user, context, targetProvider.getCurrentFoodVersion())
        }
    }
}
