package app.usecase

/**
 * Which screen asks the planner for a plan; [value] is sent as the request's source: the meal
 * plan builder, or the export of a plan (shopping list).
 */
enum class PlannerRequestOptions(val value: String) {
    MPB("mpb"),
    EXPORT_PLAN("export_plan")
}
