/*
 * Pushes each list from selectedDates into the fragment's day adapter, suspending until the
 * calling coroutine is cancelled.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderSelectedRangeDaysFragment

class MealDaysFlowCollector(private val fragment: MealPlanBuilderSelectedRangeDaysFragment) {
    suspend fun collect() {
        fragment.viewModel.selectedDates.collect {
            fragment.dayAdapter.updateDays(it)
        }
    }
}
