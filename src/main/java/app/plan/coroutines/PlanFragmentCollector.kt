/*
 * Collects the plan view model's daily-record flow into a PlanFlowCollector4 built with 15, with
 * no lifecycle gating.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

internal class PlanFragmentCollector(
    private val fragment: PlanFragment
) {
    suspend fun collect() {
        fragment.planViewModel.dailyRecordFlow.collect(PlanFlowCollector4(fragment, 15))
    }
}
