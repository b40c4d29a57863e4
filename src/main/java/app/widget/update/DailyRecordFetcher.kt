/*
 * Loads today's daily record through the widget's repository and always returns one: when the
 * repository reports an error, or a success without data, it builds a placeholder record for the
 * current date, the given user and the stored food version.
 */
package app.widget.update

import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import java.util.Date

class DailyRecordFetcher(
    private val widget: NutritionScoreWidgetAndroid,
    private val user: User,
    private val context: Context,
    private val provider: AppPreferences
) {
    suspend fun fetch(): DailyRecord {
        return when (val response = widget.dailyRecordRepository.getDailyRecord(Date())) {
            is Response.Success -> {
                // A success can still carry null data, which falls back to the same placeholder as
                // an error.
                response.data ?: DailyRecord.createDailyRecordDummy(Date(), user, context, provider.getCurrentFoodVersion())
            }
            is Response.Error -> {
                DailyRecord.createDailyRecordDummy(Date(), user, context, provider.getCurrentFoodVersion())
            }
        }
    }
}
