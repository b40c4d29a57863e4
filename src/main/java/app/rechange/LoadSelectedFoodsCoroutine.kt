/*
 * Wraps one call as a suspend CoroutineScope function: invoking it has the plan repository source
 * load foodIds for selection.
 */
package app.rechange

import kotlinx.coroutines.CoroutineScope
class LoadSelectedFoodsCoroutine(
    private val viewModel: RechangeViewModel,
    private val foodIds: ArrayList<String>,
    private val selection: MealElementSelection
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.planRepository.source.loadSelectedFoods(foodIds, selection)
    }
}
