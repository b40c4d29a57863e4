package app.rechange

/**
 * Collects the view model's total count for as long as the collecting coroutine lives.
 */
class ObserveFlowSuspendLambda(
    @JvmField val owner: MealSuggestionsBottomSheet,
) : suspend (Any) -> Any {
    /**
     * Suspends until the flow completes or the scope is cancelled; collected values are discarded.
     */
    override suspend fun invoke(scope: Any): Any =
        owner.planViewModel.totalCount.collect(
            kotlinx.coroutines.flow.FlowCollector { _ ->
            })
}
