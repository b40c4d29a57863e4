package planner

/**
 * The planner's selection as the plan screen moves between days: the week id to scroll the week
 * pager to (null when the week did not change) and the record id of the selected day.
 */
data class PlannerState(
    val weekIdToSelect: String? = null,
    val dailyRecordId: String? = null,
)
