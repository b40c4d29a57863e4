package app.usecase

/**
 * Which screen asks the planner for a plan; [value] is sent as the request's source: the meal
 * plan builder, the export of a plan (shopping list), the shopping list's own generation, or the
 * coach's meal change.
 */
enum class PlannerRequestOptions(val value: String) {
    MPB("mpb"),
    EXPORT_PLAN("export_plan"),
    SHOPPING_LIST("shopping_list"),
    DRALETO_COACH("draleto_coach")
}
