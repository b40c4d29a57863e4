/*
 * While the fragment's view is STARTED, collects plannerStateFlow into a PlanFlowCollector4 of
 * type 17; collection is cancelled on stop and restarted on each new start.
 */
package app.plan.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

internal class PlanLifecycleLambda(
    private val fragment: PlanFragment
) {

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.getPlanViewModel().plannerStateFlow.collect(
                PlanFlowCollector4(fragment, 17)
            )
        }
    }

}
