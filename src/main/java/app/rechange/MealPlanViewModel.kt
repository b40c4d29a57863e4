package app.rechange

/**
 * The rechange sheets' shared view model under the name the rechange page, the rechange sheet and
 * their loaders use for it (selectedMeal, calorieRange, rechanges, selectedFoodsList, ...): it is
 * [RechangeViewModel], which the meal suggestion sheet also takes from the activity.
 */
typealias MealPlanViewModel = RechangeViewModel
