/*
 * Suspending callable that runs the view model's meal event logger once per call.
 */
package app.plan.coroutines

class PlanRefreshLambda(private val viewModel: PlanViewModel) {
    suspend operator fun invoke() {
        viewModel.mealEventLogger.run()
    }
}
