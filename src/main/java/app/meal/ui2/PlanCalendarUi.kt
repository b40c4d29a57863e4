/*
 * Calendar view data: the current date, an optional header week code, and the weeks.
 */
package app.meal.ui2

import kotlinx.collections.immutable.ImmutableList
import java.util.Date

internal data class PlanCalendarUi(
    val currentDate: Date,
    val headerWeekCode: String?,
    val weeks: ImmutableList<PlanCalendarWeekUi>,
)
