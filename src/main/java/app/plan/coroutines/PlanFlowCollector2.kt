/*
 * Collects the plan UI state into PlanFlowCollector4 only while the fragment's view lifecycle is
 * at least STARTED, and restarts collection each time the lifecycle returns to that state.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

class PlanFlowCollector2(private val fragment: PlanFragment) {
    suspend operator fun invoke() {
        fragment.planViewModel.uiState
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(PlanFlowCollector4(fragment, 7))
    }
}
