/*
 * Suspending callable that saves the captured item list through the food list repository.
 */
package app.plan.coroutines

class SaveFoodListLambda(
    private val viewModel: PlanViewModel,
    private val items: List<Any>
) {
    suspend operator fun invoke() {
        viewModel.foodListRepository.save(items)
    }
}
