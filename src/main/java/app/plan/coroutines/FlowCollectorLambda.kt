/*
 * Builds a flow from an AuthStateObserverJob over the view model's authHolder value and collects
 * it into a FoodRepository made with index 0.
 */
package app.plan.coroutines

import app.flow.FlowUtils
import app.sync3.AuthRepository
import app.sync3.AuthStateObserverJob
import kotlinx.coroutines.CoroutineScope

class FlowCollectorLambda(private val viewModel: PlanViewModel) : SuspendFunction<CoroutineScope> {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if authHolder holds anything but an AuthRepository.
        FlowUtils.buildFlow(AuthStateObserverJob(viewModel.authHolder.value as AuthRepository))
            .collect(FoodRepository(viewModel, 0))
    }
}
