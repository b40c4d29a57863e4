/*
 * Collects plannerState, passed through mm.u_2 with PlanStateSelector(14) and wrapped in
 * MappedPlanFlow, into PlanFlowCollector4 while the fragment's view is at least STARTED.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import flows.MappedPlanFlow
import flows.PlanStateSelector

class CollectPlanStateTask(
    private val fragment: PlanFragment,
) {
    suspend fun run() {
        // Collection stops when the view drops below STARTED and restarts when it returns.
        MappedPlanFlow(
            mm.u_2(
                PlanStateSelector(14),
                fragment.planViewModel.plannerState,
                null
            ), 5
        ).flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(PlanFlowCollector4(fragment, 16))
    }
}
