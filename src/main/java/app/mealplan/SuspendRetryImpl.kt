/*
 * Retry path: reloads the calendar through the view model.
 */
package app.mealplan

private suspend fun MealPlanBuilderViewModel.suspendRetryImpl() {
            loadCalendar()
        }
