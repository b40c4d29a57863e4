/*
 * Suspending wrapper that runs the plan view model's data refresh.
 */
package app.plan.coroutines

class DataRefreshTask(private val viewModel: PlanViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshData()
    }
}
