/*
 * Collects the view model's dailyTotalState directly into a MealPlanBuilderCollector built from
 * the fragment and 1.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

class RecordStateCollector(private val fragment: MealPlanBuilderFragment) {

    suspend operator fun invoke() {
        fragment.mealPlanViewModel.dailyTotalState.collect(MealPlanBuilderCollector(fragment, 1))
    }
}
