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
        todayRecordOrDummy(widget.dailyRecordRepository.getDailyRecord(Date()), user, context, prefs)
}

/** Today's record from a widget's lookup, or a dummy record for today when it is missing or failed. */
fun todayRecordOrDummy(response: Response<DailyRecord?>, user: User, context: Context, prefs: AppPreferences): DailyRecord =
    (if (response is Response.Success) response.data else null)
        ?: DailyRecord.createDailyRecordDummy(Date(), user, context, prefs.getCurrentFoodVersion())
