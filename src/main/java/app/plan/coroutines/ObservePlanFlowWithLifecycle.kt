/*
 * Feeds the plan state flow into a PlanFlowCollector4, collecting only while the fragment's view
 * lifecycle is at least STARTED; collection stops below that state and restarts on returning to
 * it.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

internal class ObservePlanFlowWithLifecycle(
    private val fragment: PlanFragment
) {
    suspend fun collect() {
        fragment.planViewModel.planStateFlow
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(
                PlanFlowCollector4(fragment, 3)
            )
    }
}
