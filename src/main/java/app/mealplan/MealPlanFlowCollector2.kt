/*
 * Collects recipeState from the fragment's view model only while its view lifecycle is at least
 * STARTED, feeding a MealPlanBuilderCollector built from the scope, the fragment and 2.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import kotlinx.coroutines.CoroutineScope

class MealPlanFlowCollector2(private val fragment: MealPlanBuilderFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.mealPlanViewModel.recipeState
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(MealPlanBuilderCollector(scope, fragment, 2))
    }
}
