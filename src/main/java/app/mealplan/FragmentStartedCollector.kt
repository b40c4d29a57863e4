/*
 * Collects the view model's uiUpdates while the fragment's view is at least STARTED and hands each
 * update to MealPlanBuilderCollector with index 5.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

class FragmentStartedCollector(
    private val fragment: MealPlanBuilderFragment,
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Collection of uiUpdates is cancelled below STARTED and starts again on return, and the
        // call suspends until the scope ends.
        fragment.mealPlanViewModel.uiUpdates
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(MealPlanBuilderCollector(fragment, 5))
    }
}
