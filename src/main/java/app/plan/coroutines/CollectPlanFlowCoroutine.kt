/*
 * Collects the plan view model's state flow for the fragment, handing each emitted value to a
 * collector built around that fragment.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.CoroutineScope

class CollectPlanFlowCoroutine(
    private val fragment: PlanFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.planViewModel.stateFlow.collect(PlanFlowCollector4(fragment, 12))
    }
}
