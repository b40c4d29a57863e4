/*
 * Merges the active-meal and meal-detail states into pairs and passes each pair to
 * MealPlanBuilderCollector with index 6, only while the fragment's view is at least STARTED.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import kotlinx.coroutines.flow.combine

class FragmentCombineCollector(
    private val fragment: MealPlanBuilderFragment,
) {
    /**
     * This call suspends for as long as collection runs, so it must be launched in its own
     * coroutine.
     */
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val activeMealState = fragment.mealPlanViewModel.activeMealState
        val mealDetailState = fragment.mealPlanViewModel.mealDetailState
        // Nothing is emitted until both states have a value. After that, every change to either
        // state emits a pair with the latest value of the other.
        combine(activeMealState, mealDetailState) { activeMealID, mealDetail ->
            activeMealID to mealDetail
        }
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(MealPlanBuilderCollector(scope, fragment, 6))
    }
}
