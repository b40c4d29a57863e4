/*
 * Signals a plan refresh by sending null through the view model's refreshEvent.
 */
package app.plan.coroutines

/** Extracted coroutine body (invokeSuspend). */
internal class RefreshPlanLambda(
    private val viewModel: PlanViewModel
) {
    suspend operator fun invoke() {
        viewModel.refreshEvent.send(null)
    }
}
