package app.meal.ui2

/**
 * Navigation requests of the Plan screen's event handler (PlanActionHandler) that carry no data.
 */
enum class PlanNavigation : NavigationEvent {
    REFRESH,
    OPEN_CALENDAR,
    CLOSE_MEAL,
    DISMISS,
    SHARE,
    EXPORT,
    REFRESH_LOG,
    PULL,
    SYNC,
    OPEN_PLANNER,
    SWIPE_REFRESH,
    RETRY,
    OPEN_HELP,
    CLOSE_SHEET,
    OPEN_SETTINGS,
    HELP,
    OPEN_DIARY,
    CALENDAR,
    SHOW_TIP,
    OPEN_PREMIUM
}
