package mealplanadapter

/**
 * The meal plan builder day's list adapter, under the name ValueCallback2 kind 17 uses (its
 * [app.compose.PlanAdapter.fragment] is the MealPlanBuilderDayFragment, and it binds each
 * HeaderMeal into an app.compose.MealViewHolder, the two other values that kind reads).
 */
typealias MealAdapter = app.compose.PlanAdapter
