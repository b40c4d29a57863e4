/*
 * Suspending callable that logs a day tap through the view model's handler.
 */
package app.plan.coroutines

class PlanFlowCollectLambda2(private val viewModel: PlanViewModel) {
    suspend operator fun invoke() {
        viewModel.dayTapHandler.logDayTap()
    }
}
