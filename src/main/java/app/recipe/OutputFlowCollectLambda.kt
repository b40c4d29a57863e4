/*
 * Collects the meal view model's outputFlow with a RecipeDescriptionCollector in case 3,
 * suspending for as long as collection runs.
 */
package app.recipe

class OutputFlowCollectLambda(
    val planViewModel: RecipeBottomSheetFragment
) {
    suspend fun run() {
        planViewModel.mealViewModel.outputFlow.collect(RecipeDescriptionCollector(planViewModel, 3))
    }
}
