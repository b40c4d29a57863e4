/*
 * Turns the plan view model's planUpdates LiveData into a flow and collects it with a
 * RecipeDescriptionCollector in case 2.
 */
package app.recipe

import androidx.lifecycle.asFlow

class PlanFlowCollectLambda(
    val planViewModel: RecipeBottomSheetFragment
) {
    suspend fun run() {
        planViewModel.mPlanViewmodel.planUpdates.asFlow().collect(RecipeDescriptionCollector(planViewModel, 2))
    }
}
