/*
 * Loads the daily record for the current date from the widget's repository, so the caller always
 * gets a record. A missing or failed result is replaced by a dummy record for today, built from
 * the user, the context and the current food version.
 */
package app.widget.update

import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import java.util.Date

class DailyRecordFetcher4(
    private val widget: NextMealWidget,
    private val user: User,
    private val context: Context,
    private val dataSource: AppPreferences
) {
    suspend fun fetch(): DailyRecord {
        val dailyRecordRepository= widget.dailyRecordRepository
        // A successful lookup that returns null data falls back to the same dummy as an error
        // does.
        return when (val result = dailyRecordRepository.getDailyRecord(Date())) {
            is Response.Success -> result.data?: DailyRecord.createDailyRecordDummy(Date(),user,context,dataSource.getCurrentFoodVersion())
            is Response.Error -> DailyRecord.createDailyRecordDummy(Date(),user,context,dataSource.getCurrentFoodVersion())
        }
    }
}
