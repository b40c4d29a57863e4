package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/**
 * Suspend helper that collects `SharePlanViewModel.savedState` while the
 * fragment's view lifecycle is at least STARTED.
 */
suspend fun collectSavedPlanState(fragment: PlanFragment) {
    // Collection pauses when the view drops below STARTED and restarts on return, so the handler
    // may see the latest state again after resuming.
    fragment.waitingRoomViewModel.savedState
        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect {
            fragment.handleSavedPlanState(it)
        }
}
