/*
 * Suspends while collecting the plan view model's event flow into a PlanFlowCollector4 bound to
 * the fragment.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

internal suspend fun collectPlanFlowLambda(planFragment: PlanFragment) {
    planFragment.planViewModel.planEventFlow.collect(PlanFlowCollector4(planFragment, 13))
}
