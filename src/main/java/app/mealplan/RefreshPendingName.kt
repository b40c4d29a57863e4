package app.mealplan

/**
 * The builder day fragment's pending-refresh flag under the name DispatchLambda (the record-options
 * step) clears it by: the fragment holds it as [MealPlanBuilderDayFragment.isRefreshPending].
 */
var MealPlanBuilderDayFragment.refreshPending: Boolean
    get() = isRefreshPending
    set(value) {
        isRefreshPending = value
    }
