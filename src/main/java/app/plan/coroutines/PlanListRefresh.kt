/*
 * Fetches plans from the repository and replaces the whole plansState value with the fetched list.
 */
package app.plan.coroutines

import kotlinx.coroutines.flow.update
import app.plan.coroutines.PlanViewModel

internal class PlanListRefresh(
    private val viewModel: PlanViewModel
) {
    suspend operator fun invoke() {
        viewModel.plansUseCase.repository.fetchPlans().let {list ->
            viewModel.plansState.update {
                list
            }
        }
    }
}
