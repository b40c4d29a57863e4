package rechange

/**
 * The sheet that puts a recipe's rechange into the calendar (ValueCallback2 hands it ARGS_REGULAR_ITEM_LIST,
 * ARGS_IS_FROM_RECIPE_RECHANGE and ARGS_IS_FROM_PLAN_FRAGMENT): [app.rechange.MealSuggestionBottomSheet], which
 * reads exactly those arguments (ArgumentProvider) and holds the calendar view model.
 */
typealias InsertRechangeWithCalendarBottomSheet = app.rechange.MealSuggestionBottomSheet
