/*
 * Pushes each week list from weekFlow into the fragment's day adapter, suspending until the
 * calling coroutine is cancelled.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderSelectedRangeDaysFragment

class DaysStateFlowCollector(private val fragment: MealPlanBuilderSelectedRangeDaysFragment) {
    suspend fun collect() {
        fragment.viewModel.weekFlow.collect {
            fragment.dayAdapter.updateDays(it)
        }
    }
}
