/*
 * Handles values from FoodDetailDialog's view-model flows, and kind picks the branch. Kind 0 is
 * the create-food UI state, 1 plan events, 2 a repetitive-item pick, 3 a dismiss request and 4 a
 * pending index. Any other kind is a banner message. Each observer class collects one flow with
 * its own kind.
 */
package app.food

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import createfood.CreateFoodUiState
import app.notifications4.deepCopySerializable
import app.notifications4.showAnchoredBanner
import app.notifications4.showToast
import kotlinx.coroutines.flow.FlowCollector

/**
 * Recolector compartido del diálogo: [kind] indica qué flujo se está procesando.
 */
class ResultCollector(
    val fragment: FoodDetailDialog,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Branch 0 and the default branch cast without checking, so a kind paired with the wrong
        // flow throws ClassCastException.
        when (kind) {
        0 -> {
                val state = value as CreateFoodUiState
                state.foodUpdated?.let {
                    fragment.foodItem = it
                    fragment.prepareFoodData()
                    // Passes the result of deepCopySerializable with save = false rather than
                    // foodItem itself. The !! throws if mUserViewModel is null.
                    fragment.foodViewModel.updateFood(
                        deepCopySerializable(fragment.foodItem) as Food,
                        save = false,
                        user = fragment.mUserViewModel!!
                    )
                    fragment.populateFoodState()
                    showToast(fragment, fragment.getString(R.string.food_saved))
                    // Clear the consumed update from the UI state
                    fragment.nutritionViewModel.setCreateFoodState(
                        fragment.nutritionViewModel.createFoodState.value.copy(
                            foodUpdated = null
                        )
                    )
                }
            }
        1 -> {
                value?.let {
                    fragment.mPlanViewmodel.clearSelection(null)
                    val selectedFood = fragment.foodViewModel.selectedFood.value
                    // Forwards the food with tag "food" only if it exists and is not AI-generated,
                    // and only for a dialog that is not for restaurant, planner or meal-plan-only
                    // use.
                    if (selectedFood != null && !fragment.isRestaurantFood() && !fragment.isPlannerFood && !selectedFood.isGeneratedByAI && !fragment.isMealPlanOnly()) {
                        fragment.onFoodSelected.invoke(selectedFood, "food")
                    }
                }
            }
        2 -> {
                value?.let {
                    // Reset the one-shot value before closing
                    fragment.nutritionViewModel.repetitiveItemSelected.value = null
                    fragment.dismiss()
                }
            }
        3 -> {
                value?.let {
                    fragment.dismiss()
                    fragment.nutritionViewModel.dismissRequested.value = null
                }
            }
        4 -> {
                value?.let {
                    // Any non-null index calls deleteFood(false), and null values are ignored.
                    fragment.deleteFood(false)
                }
            }
        else -> {
                // A null message shows nothing. If binding is null, the !! throws before
                // clearToast runs.
                val rawMessage = value as String?
                rawMessage?.let { message ->
                    showAnchoredBanner(
                        fragment = fragment,
                        container = fragment.binding!!.root,
                        message = message,
                        bottomMargin = 100
                    )
                    fragment.nutritionViewModel.clearToast(null)
                }
            }
        }
    }
}
