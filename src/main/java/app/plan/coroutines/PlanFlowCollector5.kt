/*
 * Collects the plan view model's UI events into a PlanFragmentCollector for the fragment,
 * suspending until the flow completes.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.planFlowCollector5(fragment: PlanFragment) {
    fragment.getPlanViewModel().uiEventFlow.collect(PlanFragmentCollector(fragment, 0))
}
