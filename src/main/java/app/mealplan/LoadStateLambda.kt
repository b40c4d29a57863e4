/*
 * Asks the view model's dateUtils to refresh, passing false.
 */
package app.mealplan

private suspend fun MealPlanBuilderViewModel.loadState(){ dateUtils.refresh(false) }
