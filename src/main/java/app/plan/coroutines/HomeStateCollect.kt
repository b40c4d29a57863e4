/*
 * Turns each home state from the view model's LiveData into a HomeWidgetsRefreshState, then runs
 * exercise plan activity handling and an exercise fasting fetch for it. Because a LiveData flow
 * does not complete, invoke suspends until its coroutine is cancelled.
 */
package app.plan.coroutines

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import app.plan.coroutines.PlanViewModel

internal class HomeStateCollect(
    private val viewModel: PlanViewModel
) {
    suspend operator fun invoke() {
        viewModel.homeStateLiveData.asFlow()
            .map { homeState ->
                HomeWidgetsRefreshState(
                    user = homeState.user,
                    supplement = homeState.supplement,
                    fastingPlan = homeState.fastingPlan,
                    isFastingPlanActive = homeState.isFastingPlanActive,
                    hasUnreadMessages = homeState.hasUnreadMessages,
                    cachedHomeRecord = homeState.cachedHomeRecord
                )
            }
            .map {
                // Runs before the fasting fetch on every emission.
                viewModel.allExercisePlanActivity(it)
                // This result becomes the mapped value, which collect() discards.
                viewModel.fetchExerciseFastingData()
            }
            .collect()
    }
}
