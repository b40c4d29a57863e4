package app.mealplan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The [upstream] flow filtered to the values whose daily record matches [owner]'s, as
 * [DailyRecordMatchCollector] branch [branchIndex] decides (FragmentFlowCollector's plan-state filter).
 */
class PlanMode(
    private val upstream: Flow<*>,
    private val owner: MealPlanBuilderDayFragment,
    private val branchIndex: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DailyRecordMatchCollector(collector, owner, branchIndex))
    }
}
