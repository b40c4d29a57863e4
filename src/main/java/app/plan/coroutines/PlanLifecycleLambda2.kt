/*
 * Runs observePlanFlows while the fragment's view is at least STARTED; repeatOnLifecycle cancels
 * the block on stop and restarts it each time the view is STARTED again.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

suspend fun collectPlanFlows(planFragment: PlanFragment) {
    planFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observePlanFlows(planFragment)
    }
}
