/*
 * Suspends until the view model's activation-state handler finishes.
 */
package app.plan.coroutines

internal class ReadyAwaiter(
    private val viewModel: PlanViewModel
) {
    suspend fun await() {
        viewModel.activationStateHandler.handleActivationState()
    }
}
