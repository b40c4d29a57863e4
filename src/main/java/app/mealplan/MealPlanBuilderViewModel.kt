package app.mealplan

/**
 * The meal plan builder's shared view model under the name that its fragments and helpers use: it
 * is [CalendarViewModel] (the builder activity's view model, which the builder's fragments share
 * through activityViewModels), so both names build and share one instance.
 */
typealias MealPlanBuilderViewModel = CalendarViewModel
