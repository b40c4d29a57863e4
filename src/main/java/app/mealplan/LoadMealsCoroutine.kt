/*
 * Asks the meal plan builder view model to load the calendar, suspending until loadCalendar
 * returns.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity

internal class LoadMealsCoroutine(private val activity: MealPlanBuilderActivity) {
    suspend fun run() {
        activity.mealPlanBuilderViewModel.loadCalendar()
    }
}
