package app.widget.update

import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import java.util.Date

/**
 * Gets today's daily record for the calories widget (WidgetUpdateCoroutine) and never returns
 * null: a missing or failed lookup gives a dummy record for today, as the other widgets' loaders do.
 */
class LoadDailyRecordCoroutine(
    private val widget: CaloriesConsumedCaloriesWidgetAndroid,
    private val user: User,
    private val context: Context,
    private val prefs: AppPreferences
) {
    suspend operator fun invoke(): DailyRecord =
        when (val response = widget.dailyRecordRepository.getDailyRecord(Date())) {
            is Response.Success -> response.data
                ?: DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
            is Response.Error -> DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
        }
}
