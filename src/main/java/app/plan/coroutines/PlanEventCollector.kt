package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/**
 * Collects the flow of plan events (`MenuViewModel.planEvents`) while the
 * [PlanFragment]'s view lifecycle is at least STARTED.
 */
suspend fun collectPlanEvents(fragment: PlanFragment) {
    // Same lifecycle gating as the saved-state collector: events arriving while stopped are
    // handled only if the flow still delivers them on restart.
    fragment.menuViewModel.planEvents
        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect {
            fragment.handleFinishedPlanEvent(it)
        }
}
