/*
 * Waits for the first busy plan state while the fragment's view is started, then clears the
 * awaiting flag and sets up observers if not yet done.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun CoroutineScope.planFlowObserver(fragment: PlanFragment) {
    val state = fragment.getPlanViewModel().planState
        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .firstOrNull {
            state -> state.isBusy
        }
    // The flag is cleared even when no busy state arrives.
    fragment.isAwaitingPlanState = false
    if (state == null) return
    if (!fragment.areObserversSetUp) {
        fragment.setupObservers()
    }
}
