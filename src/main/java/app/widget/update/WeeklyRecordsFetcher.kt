/*
 * Fetches this week's daily records for the weekly calories widget. It takes the week bounds from
 * DateUtils, queries the repository in descending order, and passes a non-empty result with the
 * bounds, user and food version to DailyRecord.fillEmptyDailyRecords. The class wraps the function
 * so callers get a plain list.
 */
package app.widget.update

import app.migrations.AppPreferences
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget
import java.util.Date

suspend fun fetchWeeklyRecords(self: WeeklyCaloriesConsumedWidget, user: User, prefs: AppPreferences): List<DailyRecord>? {
    val currentDate = Date()
    val weekBounds = DateUtils.getWeekBounds(currentDate)
    val startOfWeek = weekBounds.first
    val endOfWeek = weekBounds.second

    // Widening the bounds to the start of the first day and the end of the last day includes
    // records stamped at any time on the boundary days.
    val response = self.dailyRecordRepository.fetchDailyRecordsBetweenDates(
        descending = true,
        startDate = DateUtils.startOfDay(startOfWeek),
        endDate = DateUtils.endOfDay(endOfWeek)
    )

    return when (response) {
        is Response.Success -> {
            // An empty result stays empty and is not filled, so a week with no stored records
            // yields no entries; an error does the same.
            if (response.data.isEmpty()) {
                emptyList<DailyRecord>()
            } else {
                DailyRecord.fillEmptyDailyRecords(
                    dailyRecords = response.data ?: emptyList(),
                    startDate = startOfWeek,
                    endDate = endOfWeek,
                    user = user,
                    context = null,
                    foodVersion = prefs.getCurrentFoodVersion()
                )
            }
        }
        is Response.Error -> emptyList()
    }
}

/** The weekly widget's records of this week ([fetchWeeklyRecords]; empty when there are none). */
class WeeklyRecordsFetcher(
    private val widget: WeeklyCaloriesConsumedWidget,
    private val user: User,
    private val prefs: AppPreferences
) {
    /**
     * orEmpty turns the function's nullable return type into a plain list.
     */
    suspend operator fun invoke(): List<DailyRecord> = fetchWeeklyRecords(widget, user, prefs).orEmpty()
}
