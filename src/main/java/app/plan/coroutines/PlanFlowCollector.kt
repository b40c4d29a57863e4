/*
 * Collects the plan view model's events only while the fragment's view lifecycle is at least
 * STARTED, handing each event to a CarbsOptions collector built from the fragment and the given
 * scope.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.CoroutineScope

class PlanFlowCollector(private val fragment: PlanFragment) {
    suspend operator fun invoke(item: CoroutineScope){
        fragment.planViewModel.planEvents.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(CarbsOptions(fragment, item))
    }
}
