package app.usecase

import app.notifications4.normalizeDate
import app.sync3.DailyRecordSync
import java.util.Date

/**
 * Goes to the day of the selected [date].
 */
class GoToSelectedDayLambda(
    private val coordinator: DailyRecordSync,
    private val date: Date
) {
    suspend operator fun invoke() {
        // The date is normalized before navigating; the "go_to_selected_day" string tags where the
        // navigation came from.
        coordinator.goToSelectedDay(date.normalizeDate(), true, "go_to_selected_day")
    }
}
