package app.meal.ui2

/**
 * The Plan screen's menu, banner and chart actions that carry no data, dispatched by PlanActionDispatcher.
 */
enum class MenuAction : NavigationEvent {
    ACTIVITY_VIEW,
    HEALTH_SYNC_OPEN,
    SETTINGS,
    NOTES_OPEN,
    FASTING_OPEN,
    CHART_OPEN,
    HEALTH_OPEN,
    STEPS_OPEN,
    RECIPES,
    WATER_OPEN,
    SHOPPING_EDIT,
    PLAN_VIEW_OPEN,
    FIRST_MEAL,
    BILLING,
    SHOPPING_LIST_OPEN,
    STEPS_VIEW,
    PLAN_STEPS,
    PLANNER,
    INFO,
    MENU_OPEN
}
