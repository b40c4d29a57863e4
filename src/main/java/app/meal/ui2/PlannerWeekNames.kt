package app.meal.ui2

import androidx.compose.ui.unit.Dp
import app.planner.DateFormatter
import java.util.Date

/**
 * The planner week header (PlannerWeekScreen) under the name its pager pages and scroll
 * coroutines use.
 */
internal typealias MealPopupHelper = PlannerWeekScreen

/** The side padding of the week rows: the header's [PlannerWeekScreen.spacing]. */
internal val PlannerWeekScreen.horizontalPadding: Dp get() = spacing

/**
 * The week code that PlannerWeekContent scrolls to: the calendar's header week code, the key of
 * its scroll effect.
 */
internal val PlanCalendarUi.scrollKey: String? get() = headerWeekCode

/** DateFormatter.formatWeekYear under the name PlannerWeekContent reads ("<week>_<year>"). */
internal fun DateFormatter.weekCodeOf(date: Date): String = formatWeekYear(date)
