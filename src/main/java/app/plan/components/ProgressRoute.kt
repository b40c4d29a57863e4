package app.plan.components

import java.util.Date

/**
 * The navigation the progress entry of the plan uses (PlanActionCallback 25): today's view when
 * the plan shows today, else the view of a given date.
 */
interface ProgressRoute {
    fun openToday()

    fun openDate(date: Date)
}
