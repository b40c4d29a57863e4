package app.meal

/**
 * Screens that the Plan screen opens through the menu's open-view request (UserDataViewModel.navigate);
 * [route] is the view name that the request carries, as pushes and widgets send it in "openView".
 */
enum class ScreenDestination(val route: String) {
    SHOPPING_LIST("shoppingList"),
    MAIN_CHART_STEPS("mainChartSteps"),
    MAIN_CHART_WATER("mainChartWater")
}
