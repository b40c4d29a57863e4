/*
 * Collects the view model's uiEvents while the fragment's view is at least STARTED and hands each
 * event to MealPlanBuilderCollector with index 7.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

class FragmentDailyCollector(
    private val fragment: MealPlanBuilderFragment,
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Collection is cancelled when the view drops below STARTED and starts again when it
        // returns to STARTED.
        fragment.mealPlanViewModel.uiEvents
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(MealPlanBuilderCollector(fragment, 7))
    }
}
