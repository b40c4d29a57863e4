/*
 * Logs one parameterless analytics event each time it is invoked.
 */
package app.plan.coroutines


internal class CompareFoodsLambda(private val viewModel: PlanViewModel) {
    suspend operator fun invoke() {
        viewModel.analytics.logEvent("compareFoodsChangeSize", null)
    }
}
