package app.ui.components

import androidx.compose.runtime.Composable
import app.calendar.selection.WeekdayHeader

/**
 * The weekday row over the weight check-in calendar (WeightScreen): the meal plan calendar's
 * [WeekdayHeader] with no background. Guess: the check-in calendar's days sit in the same
 * seven 46 dp columns.
 */
@Composable
fun CalendarHeader() {
    WeekdayHeader()
}
