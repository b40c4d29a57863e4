package app.planner

/**
 * Element type is unchecked, so callers must cast items to what they expect.
 */
data class PlannerList(
    val currentList: ArrayList<*>
) {
}
