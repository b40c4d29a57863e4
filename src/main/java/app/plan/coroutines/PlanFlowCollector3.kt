/*
 * Collects the created-recipe flow of the fragment's lazily obtained view model only while the
 * view lifecycle is at least STARTED, handing each value to a PlanFlowCollector4 built with 14.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

internal class PlanFlowCollector3(
    private val fragment: PlanFragment
) {
    suspend fun collect() {
        fragment.belderiaViewModelLazy.value.createdRecipeFlow.flowWithLifecycle(
            fragment.getViewLifecycleOwner().lifecycle, Lifecycle.State.STARTED
        ).collect(PlanFlowCollector4(fragment, 14))
    }
}
