package app.mealplan2

import androidx.compose.runtime.Composable
import app.calendar.selection.WeekdayHeader

/**
 * The weekday row over the meal plan builder's month calendar (MonthCalendarContent): the meal plan
 * calendar's [WeekdayHeader]. Guess: with no background of its own, as the check-in calendar's
 * header (CalendarHeader) shows it.
 */
@Composable
fun MonthCalendarHeader() {
    WeekdayHeader()
}
