package app.plan.coroutines

import kotlinx.coroutines.coroutineScope

/**
 * The steps sync of the plan's actions (PlanActions kind 7, run on the view model's IO scope):
 * [syncSteps] for [viewModel], with the caller's coroutine as the scope the sync is started in.
 */
class SyncStepsCoroutine(private val viewModel: PlanViewModel) {

    suspend operator fun invoke() = coroutineScope {
        syncSteps(this, viewModel)
    }
}
