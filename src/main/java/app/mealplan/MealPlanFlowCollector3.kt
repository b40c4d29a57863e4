/*
 * Collects the selected date only while the fragment's view lifecycle is at least STARTED, handing
 * each value to MealPlanBuilderCollector.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

suspend fun mealPlanFlowCollector3(fragment: MealPlanBuilderFragment) {
    fragment.mealPlanViewModel.selectedDate.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(MealPlanBuilderCollector(fragment, 10))
}
