/*
 * One calendar week: its code and its day slots, any of which may be null.
 */
package app.meal.ui2

import kotlinx.collections.immutable.ImmutableList
import java.util.Date

internal data class PlanCalendarWeekUi(
    val weekCode: String,
    val days: ImmutableList<Date?>,
)
