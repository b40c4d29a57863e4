/*
 * Loads planner foods through the view model's analyticsTracker and stores them in plannerFoodList
 * when invoked.
 */
package app.rechange

class LoadListSuspendLambda(
    @JvmField val viewModel: RechangeViewModel,
) : suspend (Any) -> Any {
    override suspend fun invoke(scope: Any): Any =
        run {
            val instance = viewModel
            instance.plannerFoodList =
                instance.analyticsTracker.loadPlannerFoods()
        }
}
