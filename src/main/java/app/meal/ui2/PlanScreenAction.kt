package app.meal.ui2

/**
 * The Plan screen's taps that carry no data and that the handler's other actions do not name
 * (ChartEventHandler: the header's cooking mode alert, the regenerate button, the start of a meal
 * item drag, the recalculate meals button and the notification permission banner).
 */
enum class PlanScreenAction : NavigationEvent {
    SHOW_COOKING_MODE_ALERT,
    REGENERATE,
    REORDER_START,
    RECALCULATE_MEALS,
    NOTIFICATION_PERMISSION_BANNER
}
