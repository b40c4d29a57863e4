package types

/**
 * The plan screen's sections that the menu opens from pushes, widgets and deep links; [route] is
 * the view name that the plan screen's open-view request carries.
 */
enum class PlanDestination(val route: String) {
    OPEN_LAST_ACTION("openLastAction"),
    WATER_SECTION("waterSection"),
    TALLARIA("tallaria"),
    TALLARIA_SIMPLIFIED("tallariaSimplified"),
    DATABASE_BOTTOMSHEET_MENU("databaseBottomSheetMenu")
}
