package app.planner

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * A day picked on the plan's calendar; [isNavigating] is true when the pick comes from paging the
 * calendar (its arrows or swipes) rather than from a tap on a day.
 */
data class PlanDate(
    val date: Date,
    val isNavigating: Boolean,
) {
    /** The streak calendar's form: [day] at the start of the day in the device zone (as ActionRunner picks a day). */
    constructor(day: LocalDate, isNavigating: Boolean) :
        this(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()), isNavigating)

    /** [date]'s day in the device zone, the form the streak calendar's pages compare months in. */
    val localDate: LocalDate get() = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}
