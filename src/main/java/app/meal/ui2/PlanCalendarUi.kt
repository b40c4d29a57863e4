package app.meal.ui2

import app.fasting.FastingState
import java.util.Date

/**
 * Calendar UI state: current date, optional header week code, and weeks.
 */
internal data class PlanCalendarUi(
    val currentDate: Date,
    val headerWeekCode: String?,
    val weeks: FastingState<PlanCalendarWeekUi>,
)
