/*
 * Handles a tap on a calendar day for the meal plan builder, either selecting just that day or
 * editing a start/end range held in two shared Compose states. Because it is a () -> Unit, an
 * instance can be passed as a click callback and runs when invoked. Each tap rewrites the
 * CalendarViewModel's selected dates, then saves a last-daily-record entry built from the earliest
 * and latest selected day and the current user's ID.
 */
package app.mealplan2

import app.mealplan.CalendarViewModel
import app.migrations.AppPreferences
import app.menu.coroutines.UserDataViewModel
import app.mealplan3.MealPlanLastDailyRecordData as LastDailyRecord
import app.notifications4.convertToUtc
import app.notifications4.getDatesInRange
import app.notifications4.truncateToDay
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.MutableState
import java.util.Date

/**
 * Utility: Handles date range selection logic and updates state
 */
class DateRangeSelectionHandler(
    private val calendarState: CalendarViewModel,
    private val calendar: MultipleDaysCalendar,
    private val viewModelState: UserDataViewModel,
    private val preferences: MutableState<AppPreferences>,
    private val startDateState: MutableState<Date?>,
    private val endDateState: MutableState<Date?>
) : () -> Unit {
    override fun invoke() {
        val preferences = preferences.value
        val date = calendar.date
        // With an empty builder, only the tapped day is selected, so min and max are the same day;
        // the start and end states are not touched on this path.
        if (preferences.isMealPlanBuilderEmpty) {
            calendarState.clearSelectedDates()
            calendarState.addSelectedDate(truncateToDay(date))
            // Requires switchedData to hold a non-null User; the two times are the UTC epoch
            // milliseconds of the truncated min and max selected days.
            preferences.setLastDailyRecordMealPlanBuilder(LastDailyRecord(DailyRecordModel.generateDailyRecordIDModel(calendarState.getMinDate(), (viewModelState.switchedData.value!! as User).userID), convertToUtc(truncateToDay(calendarState.getMinDate())).time, convertToUtc(truncateToDay(calendarState.getMaxDate())).time, 2))
        } else {
            val clickedDate = truncateToDay(date)
            val startDateState = startDateState
            val endDateState = endDateState
            run {
                // First tap: the day becomes the start and the only selected day until a later tap
                // sets the end.
                if (startDateState.value == null) {
                    startDateState.value = clickedDate
                    calendarState.addSelectedDate(truncateToDay(startDateState.value!!))
                } else {
                    // Tapping the start again, or any earlier day, clears both ends and the whole
                    // selection; the next tap starts a new range.
                    if (startDateState.value != null && truncateToDay(clickedDate) == truncateToDay(startDateState.value!!)) {
                        startDateState.value = null
                        endDateState.value = null
                        calendarState.clearSelectedDates()
                        return@run
                    }
                    if (startDateState.value != null && truncateToDay(clickedDate) < truncateToDay(startDateState.value!!)) {
                        startDateState.value = null
                        endDateState.value = null
                        calendarState.clearSelectedDates()
                        return@run
                    }

                    // Second tap closes the range and fills it. For example, with the start on day
                    // 3, a tap on day 7 selects days 3 to 7.
                    if (startDateState.value != null && endDateState.value == null) {
                        endDateState.value = clickedDate
                        val range = getDatesInRange(startDateState.value!!, endDateState.value!!)
                        calendarState.clearSelectedDates()
                        calendarState.setSelectedDates(range)
                    } else if (truncateToDay(clickedDate) != truncateToDay(startDateState.value!!) && truncateToDay(clickedDate) != truncateToDay(endDateState.value!!)) {
                        // A tap strictly inside the range moves the start. For example, with days
                        // 3 to 10 selected, a tap on day 6 leaves days 6 to 10.
                        if (truncateToDay(startDateState.value!!) < truncateToDay(clickedDate) && endDateState.value != null && truncateToDay(clickedDate) < truncateToDay(endDateState.value!!) &&
                            truncateToDay(clickedDate) != truncateToDay(endDateState.value!!)
                        ) {
                            startDateState.value = clickedDate
                            val range = getDatesInRange(startDateState.value!!, endDateState.value!!)
                            calendarState.clearSelectedDates()
                            calendarState.setSelectedDates(range)
                            return@run
                        }
                        // A tap after the end extends the range. For example, with days 3 to 10
                        // selected, a tap on day 12 gives days 3 to 12.
                        if (truncateToDay(startDateState.value!!) < truncateToDay(clickedDate) && endDateState.value != null && truncateToDay(clickedDate) > truncateToDay(endDateState.value!!) &&
                            truncateToDay(clickedDate) != truncateToDay(endDateState.value!!)
                        ) {
                            endDateState.value = clickedDate
                            val range = getDatesInRange(startDateState.value!!, endDateState.value!!)
                            calendarState.clearSelectedDates()
                            calendarState.setSelectedDates(range)
                        }
                    } else {
                        // Tapping the current end restarts the selection with that day as the sole
                        // start and no end.
                        startDateState.value = truncateToDay(clickedDate)
                        endDateState.value = null
                        calendarState.clearSelectedDates()
                        calendarState.addSelectedDate(truncateToDay(startDateState.value!!))
                    }
                }
            }
            // Runs after every branch, including the clearing ones. Any failure while building or
            // saving the record is printed and ignored, and the new selection stays in place.
            try {
                // Store the last daily record in the preferences
                preferences.setLastDailyRecordMealPlanBuilder(LastDailyRecord(DailyRecordModel.generateDailyRecordIDModel(calendarState.getMinDate(), (viewModelState.switchedData.value!! as User).userID), convertToUtc(truncateToDay(calendarState.getMinDate())).time, convertToUtc(truncateToDay(calendarState.getMaxDate())).time, 2))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
