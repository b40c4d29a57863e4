package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of the plan events that [PlanFlowCollector] gathers for [fragment] while its view
 * is started; [scope] is the collecting coroutine's scope.
 */
class CarbsOptions(private val fragment: PlanFragment, private val scope: CoroutineScope) : FlowCollector<Boolean?> {

    /** Guess: each plan event goes to the fragment's handler, as collectPlanEvents hands it on. */
    override suspend fun emit(value: Boolean?) {
        fragment.handleFinishedPlanEvent(value)
    }
}
