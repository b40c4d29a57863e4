/*
 * Fetches today's daily record through the small calories widget's repository and always returns a
 * usable record: when the lookup fails or finds nothing, it builds a dummy record from the user,
 * the context and the current food version.
 */
package app.widget.update

import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import java.util.Date

suspend fun loadDailyRecord(
    widget: CaloriesConsumedCaloriesSmallWidget,
    user: User,
    context: Context,
    appPreferences: AppPreferences
): DailyRecord {
    val today = Date()
    val response = widget.dailyRecordRepository.getDailyRecordByDate(today)
    // A success with null data and an error lead to the same dummy record, which is stamped with a
    // fresh Date() and not the today value.
    return when (response) {
        is Response.Success -> response.data ?: DailyRecord.createDailyRecordDummy(Date(), user, context, appPreferences.getCurrentFoodVersion())
        is Response.Error -> DailyRecord.createDailyRecordDummy(Date(), user, context, appPreferences.getCurrentFoodVersion())
    }
}
