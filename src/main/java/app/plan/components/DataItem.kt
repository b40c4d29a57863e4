package app.plan.components

import java.util.Date

/**
 * One dated entry of a progress list (PlanActionCallback 22 hands its [date] to the edit action).
 * Guess: only the date is read by its callers.
 */
class DataItem(val date: Date)
