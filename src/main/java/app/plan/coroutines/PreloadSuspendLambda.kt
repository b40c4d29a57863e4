/*
 * Calls the view model's preloadRepository.preload() when invoked; the scope argument goes unused.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope

class PreloadSuspendLambda(private val viewModel: PlanViewModel) : SuspendFunction<CoroutineScope> {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preloadRepository.preload()
    }
}
