package app.meal.ui2

/**
 * The Plan screen's actions that carry no data, dispatched by PlanActionDispatcher.
 */
enum class PlanAction : NavigationEvent {
    OPEN_MEAL_PLAN,
    OPEN_SHOPPING_LIST,
    PREMIUM,
    WEEK_PLAN,
    TAB,
    SHOW_PICKER_CALORIE,
    BANNER_EMPTY,
    MACROS,
    ADJUST_SERVINGS,
    WEEK_VIEW,
    BACK,
    CLEAR,
    BANNER_ENDS_IN,
    MANAGE_SUBSCRIPTION,
    PAYWALL,
    CHART,
    ONBOARDING_DONE,
    SINGLE_EXERCISE,
    ACTIVITY,
    PLAN_MENU,
    HEALTH_SYNC_FLOW,
    CALORIE_SETTINGS,
    MEAL_TYPE,
    SUBSCRIPTION_CHECK,
    FOOD_SEARCH,
    EMPTY_PLAN,
    GOALS,
    CLOSE_SETTINGS,
    MEAL_LOG,
    FOOD_TRACKING
}
