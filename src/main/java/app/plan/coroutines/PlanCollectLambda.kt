/*
 * Collects the view model's plannerState into a PlanFragmentCollector bound to the fragment,
 * suspending while the flow stays active.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

suspend fun collectPlanState(planFragment: PlanFragment) {
    planFragment.planViewModel.plannerState.collect(PlanFragmentCollector(planFragment, 2))
}
