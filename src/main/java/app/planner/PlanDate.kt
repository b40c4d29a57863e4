package app.planner

import java.util.Date

/**
 * A day picked on the plan's calendar; [isNavigating] is true when the pick comes from paging the
 * calendar (its arrows or swipes) rather than from a tap on a day.
 */
data class PlanDate(
    val date: Date,
    val isNavigating: Boolean,
)
