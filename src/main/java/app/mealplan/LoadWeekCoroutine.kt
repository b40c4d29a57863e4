package app.mealplan

import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * The week reload that BranchObserver (kind 2) launches in the builder's view model scope after a
 * day is refreshed: reloads the plan from [start] (Monday's start) to [end] (Sunday's end).
 */
class LoadWeekCoroutine(
    private val viewModel: MealPlanBuilderViewModel,
    private val start: Date,
    private val end: Date,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadWeek(start, end)
}
