package app.widget.update

import android.content.Context
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget
import java.util.Date

/**
 * Today's record for the weekly calories widget (WeeklyWidgetUpdater), as the other widgets'
 * loaders get theirs: a missing or failed lookup gives a dummy record for today, never null.
 */
class WeeklyDailyRecordFetcher(
    private val widget: WeeklyCaloriesConsumedWidget,
    private val user: User,
    private val context: Context,
    private val prefs: AppPreferences
) {
    suspend operator fun invoke(): DailyRecord =
        todayRecordOrDummy(widget.dailyRecordRepository.getDailyRecord(Date()), user, context, prefs)
}
