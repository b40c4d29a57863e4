/*
 * Loads today's daily record for the steps widget from its repository. If the response is a
 * success with no data, or is an error, it returns a dummy record built from the user, context and
 * current food version instead, so callers always receive a non-null record.
 */
package app.widget.update

import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import java.util.Date

suspend fun fetchDailyRecord(self: StepsWidgetAndroid, user: User, context: Context, prefs: AppPreferences): DailyRecord {
    val dailyRecordRepository = self.dailyRecordRepository
    val currentDate = Date()
    val response = dailyRecordRepository.getDailyRecord(currentDate)

    return when (response) {
        is Response.Success -> {
            // Casting to a nullable type keeps a null payload as null, so the elvis falls through
            // to the dummy record.
            val record = (response.data as DailyRecord?) ?: DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
            record
        }
        is Response.Error -> {
            val fallbackRecord = DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
            fallbackRecord
        }
    }
}
