/*
 * Updates the daily record for a chosen date when called as a suspend function that takes a
 * coroutine scope; the date is normalized first and any exception is printed, not thrown.
 */
package app.usecase

import kotlinx.coroutines.CoroutineScope
import app.notifications4.DateUtils
import java.util.Date

class GoToSelectedDayAction(
    private val host: DailyRecordService,
    private val date: Date
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            host.recipeRepository.updateDailyRecord(
                DateUtils.normalizeDate(date),
                false,
                "go_to_selected_day"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
