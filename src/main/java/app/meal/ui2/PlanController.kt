package app.meal.ui2

import planstate.DayState

/**
 * What the plan list's rows and effects ask of the plan screen: to replace the shown day's state
 * (UndoItemDeletedEffect clears the pending record this way once it has restored its items).
 */
interface PlanController {
    fun updateDayState(dayState: DayState)
}
