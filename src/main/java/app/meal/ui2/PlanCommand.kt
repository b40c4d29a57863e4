package app.meal.ui2

/**
 * Commands of the Plan screen's event handler (PlanActionHandler) that carry no data.
 */
enum class PlanCommand : NavigationEvent {
    TAB_CHANGE,
    ADD_MEAL,
    VIEW_DAY,
    EDIT_DAY,
    REPORT,
    GO_BACK,
    HOME,
    KEEP,
    START_FAST,
    CHECK_IN,
    OPEN_OPTIONS,
    CANCEL,
    VIEW_MEASURE,
    NOTE,
    VIEW_ANALYTICS,
    BARCODE,
    QUICK_ADD,
    JOURNAL,
    WEIGHT,
    EXTRA,
    ANALYTICS,
    UNDO,
    PROMO,
    FOOD_SEARCH,
    MEAL_MENU,
    CLOSE_ALL,
    SHOW_BANNER,
    VIEW_PROGRESS,
    OPEN_DATE,
    SETUP
}
