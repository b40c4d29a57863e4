/*
 * Collects the view model's meal plan days state into a MealPlanBuilderCollector built with mode
 * 3.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

suspend fun MealPlanBuilderFragment.collectMealPlanDays() {
    mealPlanViewModel.mealPlanDaysState.collect(MealPlanBuilderCollector(this, 3))
}
