package app.mealplan

/**
 * The host that NavigationAction's cases act on, under the name they use: the builder's day fragment
 * (it holds the builder view model, the pending-refresh flag, the plan card view model and the launcher
 * that opens ProfilePlanActivity), as ActivityStoreProvider already names it.
 */
typealias ActivityHostFragment = MealPlanBuilderDayFragment
