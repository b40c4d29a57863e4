/*
 * Collects the view model's process flow and discards each value until cancelled.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable

internal suspend fun CoroutineScope.processFlowCollector(viewModel: PlanViewModel) {
    viewModel.processFlowUseCase.observe().cancellable().collect {
    }
}
