package app.rechange

/**
 * Hands the food ids and selection unchanged to the plan repository's loader.
 */
class LoadSelectedFoodsCoroutine(
    private val viewModel: RechangeViewModel,
    private val foodIds: ArrayList<String>,
    private val selection: MealElementSelection
) {
    suspend fun run() {
        viewModel.planRepository.source.loadSelectedFoods(foodIds, selection)
    }
}
