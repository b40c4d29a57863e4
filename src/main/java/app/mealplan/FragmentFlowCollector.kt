/*
 * Wraps planState in PlanMode with index 0 and collects the result into DayFlowCollector with
 * index 1, only while the day fragment's view is STARTED.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

class FragmentFlowCollector(
    private val owner: MealPlanBuilderDayFragment,
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        PlanMode(owner.mealPlanBuilderViewModel.planState, owner, 0)
        .flowWithLifecycle(owner.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(DayFlowCollector(scope, owner, 1))
    }
}
