package app.mealplan

/**
 * The builder day page's observer under the name MealPlanBuilderDayFragment declares it by
 * (FeedUiState(fragment, kind)): it is [PlanChangeObserver], whose kind 0 takes the day's record
 * (loadMealByType), 1 the Tallaria answer (tallariaResponse) and 2 the planner's meal items (logItems).
 */
typealias FeedUiState = PlanChangeObserver<Any?>
