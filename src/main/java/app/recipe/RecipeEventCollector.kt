/*
 * Turns values from several recipe flows into updates on the owning bottom sheet, with the
 * constructor's mode choosing one fixed branch per collector instance. Each branch reads and
 * changes state that lives on the owner or its view models, such as recipeItem, the UI state and
 * the one-shot event fields. Several branches reset the event or state field they just handled, so
 * a flow that holds its last value does not run the same action again. Mode 3 handles ingredient
 * and rating edits, changes recipeItem, and then rebuilds the recipe UI state from it.
 */
package app.recipe

import app.notifications4.showToast
import app.notifications4.toFractionString
import app.recipe.editor.CreateRecipeUiState
import android.util.Log
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class RecipeEventCollector(
    val owner: RecipeDescriptionBottomSheet,
    val mode: Int
) : FlowCollector<Any?> {

    // mode selects which of the bottom sheet's observed flows this collector handles
    override suspend fun emit(value: Any?) {
        // Modes 0 and 1 are used by RecipeLoadObserver and RecipeEventObserver, and any number not
        // listed here falls through to the else branch.
        when (mode) {
            0 -> {
                (value as CreateRecipeUiState).recipeUpdated?.let { updated ->
                    owner.recipeItem = updated
                    owner.setupViews()
                    owner.loadRecipePicture(isInitialLoad = true)

                    owner.showToast(owner.getString(R.string.recipe_updated_success))

                    // Setting recipeUpdated back to null means the next state emitted skips this
                    // block, so the toast and reload happen once for each update.
                    owner.getRecipeViewModel().setUiState(
                        (owner.getRecipeViewModel().uiState.value as CreateRecipeUiState).copy(
                            recipeUpdated = null
                        )
                    )
                }
            }
            1 -> {
                value ?: return
                owner.getRecipeViewModel().refreshRecipe()
            }
            2 -> {
                if (value != null) {
                    owner.mPlanViewmodel.updateSelectedMeal(null)
                    // Since && binds tighter than ||, this reads (AI-generated and not modified by
                    // planner) or locked; for example, an AI recipe edited by the planner that is
                    // not locked still goes on to onAddToPlan.
                    if (owner.recipeItem.isGeneratedByAI && !owner.recipeItem.isModifiedByPlanner || owner.isLocked) return
                    owner.onAddToPlan.invoke("recipe")
                }
            }
            3 -> {
                // The pair carries the id of the sender and the edit; only events whose id matches
                // this sheet's fragmentId are applied.
                val (fromAdapter, foodEdit: FoodEdit) = value as Pair<String, FoodEdit>
                if (fromAdapter == owner.fragmentId) {

                    when (foodEdit) {
                        is UpdateFood -> {
                            val updatingUniqueID = foodEdit.food.uniqueID

                            owner.getRecipeViewModel().editedFoodNames[foodEdit.food.name] = true
                            // The food is looked up by uniqueID among the recipe's foods as scaled
                            // to the current servings, so foodBeforeEdit holds those scaled
                            // values.
                            val foodToSend =  owner.recipeItem.updatingFoodValuesByRecipeServingAndNumberOfServings().firstOrNull { it.uniqueID == updatingUniqueID }
                            foodToSend?.let {
                                val groupIndex = owner.recipeItem.foods.indexOfFirst { it.uniqueID == updatingUniqueID }
                                if (groupIndex == -1) return@let
                                // The edit is skipped when the food is missing from recipe.foods
                                // or its previous serving count is zero or less.
                                if (foodToSend.selectedNumberOfServing <= 0.0) return@let

                                // This is logged before any change, so the recipe and the
                                // before-food still show the state prior to the edit.
                                owner.draletoAnalyticManager.logRecipeEditIngredient(
                                    recipeItem = owner.recipeItem,
                                    foodBeforeEdit = foodToSend,
                                    foodAfterEdit = foodEdit.food,
                                    premium = owner.mUserViewModel!!.isPremium,
                                    source = owner.recipeItem.fetchRecipeSourceForEvent()
                                )

                                // This runs before updateFoodData so that it still has the old
                                // serving count next to the new food.
                                owner.recipeItem.updateDefaultFoodSize(foodToSend.selectedNumberOfServing, foodEdit.food, groupIndex )

                                owner.recipeItem.updateFoodData(groupIndex, foodEdit.food)
                                owner.updateServings(2)
                                // The UI state is rebuilt from the changed recipe so the sheet
                                // shows the new values.
                                val updateUi = owner.recipeUiViewModel.buildRecipeUiState(
                                    owner.requireContext(),
                                    owner.mUserViewModel!!.language,
                                    owner.recipeItem,
                                    owner.isImperialVolumeMass,
                                    owner.isKJ,
                                    null,
                                    true,
                                    owner.textFormatter
                                )
                                owner.recipeUiViewModel.setUiState(updateUi)

                            }

                        }

                        is RemoveFood -> {
                            owner.removeIngredient(foodEdit.food,"trash")
                        }

                        is AddFoodToRecipe -> {
                            try {
                                val foodToAdd = foodEdit.listFood
                                foodToAdd.forEach { foodItem ->
                                    val sumOfDefaultSizeAndServing = ((( owner.recipeItem.selectedNumberOfServing) * ( owner.recipeItem.selectedServing.size)))
                                    // For a fraction-type food, total cooked size × food servings
                                    // / that product × servingsPerRecipe, for example 400 × 1 /
                                    // 200 × 4 = 8, is rounded to 1 decimal and turned into a
                                    // fraction string.
                                    val selectedNumberOfServingsRaw =
                                        if (foodItem.selectedNumberOfServingType == "fraction") { UnitConverter.formatNumber(owner.recipeItem.totalSizeForOneServingPerRecipeCooked * foodItem.selectedNumberOfServing / sumOfDefaultSizeAndServing * owner.recipeItem.servingsPerRecipe, 1).toFractionString()
                                        } else {

                                            // For other foods one portion is the serving's metric
                                            // size times the selected count, and the result is
                                            // servingsPerRecipe × total cooked size / portion ×
                                            // food servings, for example 4 × 400 / 200 × 1 = 8.0,
                                            // turned into plain text.
                                            val sizeOfOnePortion =
                                                if ( owner.recipeItem.selectedServing.validateIfItIsServingsDefault())  owner.recipeItem.selectedServing.sizeInMetricSystem* ( owner.recipeItem.selectedNumberOfServing)
                                                else ( owner.recipeItem.selectedServing.sizeInMetricSystem) * ( owner.recipeItem.selectedNumberOfServing)

                                            (( owner.recipeItem.servingsPerRecipe *  owner.recipeItem.totalSizeForOneServingPerRecipeCooked / sizeOfOnePortion *
                                                    foodItem.selectedNumberOfServing)).toString()
                                        }
                                    foodItem.selectedNumberOfServingsRaw =  selectedNumberOfServingsRaw


                                    owner.draletoAnalyticManager.logRecipeAddIngredient(
                                        finalRecipe = owner.recipeItem,
                                        food = foodItem,
                                        premium = owner.mUserViewModel!!.isPremium,
                                        source =  owner.recipeItem.fetchRecipeSourceForEvent()
                                    )
                                }

                                // The foods are added only after the loop, so each calculation
                                // above uses the recipe as it was before this edit.
                                owner.recipeItem.foods.addAll(foodToAdd)
                                // A new instance of the data class is assigned to recipeItem, and
                                // it keeps the same property values.
                                owner.recipeItem = owner.recipeItem.copy()
                                owner.updateServings(2)
                                val updateUi = owner.recipeUiViewModel.buildRecipeUiState(
                                    owner.requireContext(),
                                    owner.mUserViewModel!!.language ,
                                    owner.recipeItem,
                                    owner.isImperialVolumeMass,
                                    owner.isKJ,
                                    null,
                                    true,
                                    owner.textFormatter
                                )
                                owner.recipeUiViewModel.setUiState(updateUi)

                            } catch (e: Exception) {
                                // Any exception in this branch is swallowed after this print, and
                                // the UI state is then not rebuilt; the foods may or may not have
                                // been added, depending on where it failed.
                                println("ERROR RECIPE ADD INGRIDIENT -------------")

                            }
                        }

                        is RecipeRatingAction -> {
                            foodEdit.rating?.let {
                                // A score is only taken once the count reaches 5, with a null
                                // count counted as 0; a count of 3 gives null, so loading is
                                // hidden and no rating is set.
                                val newRating = if ((it.count ?: 0) >= 5) it.score else null
                                owner.mSharedViewModel.ratingEvent.j(null) // clear the consumed rating event

                                    newRating?.let { score ->
                                        Log.d("RecipeRating", "newRating=$newRating")
                                        owner.recipeUiViewModel.setUiState(
                                            (owner.recipeUiViewModel.uiState.value).copy(
                                                shouldShowLoading = false,
                                                newRating = score,
                                            )
                                        )
                                    } ?: run {
                                        Log.d("RecipeRatingFail", "newRating2=$newRating")

                                        owner.recipeUiViewModel.setUiState(
                                            (owner.recipeUiViewModel.uiState.value).copy(
                                                shouldShowLoading = false
                                            )
                                        )
                                    }


                            }
                        }

                        is RatingResetAction -> {
                            // The shared rating state is reset first, and then the UI is flagged
                            // to show the reset.
                            owner.mSharedViewModel.resetAndClearState()
                            owner.recipeUiViewModel.setUiState(
                                (owner.recipeUiViewModel.uiState.value).copy(
                                    isResetRating = true
                                )
                            )
                        }
                    }
                }
            }
            4 -> {
                // This runs only for the first true value; the flag is then cleared so later true
                // emissions do not reload the picture again.
                if(value as Boolean && owner.isFirstLaunch) {
                    owner.isFirstLaunch = false
                    owner.recipeUiViewModel.loading.update { false }
                    owner.loadRecipePicture(isInitialLoad = true)

                }
            }

            5 -> {
                if (value != null){
                    owner.dismiss()
                    // The dismiss event is set back to null so that it does not dismiss a later
                    // sheet that collects the same value.
                    owner.getRecipeViewModel().dismissEvent.value = null
                }
            }

            6 -> {
                if (value != null){
                    owner.refreshRecipeViews(false)
                }
            }
            7 -> {
                if (value != null){
                    owner.dismiss()
                }
            }
            else -> {
                if (value != null){
                    // The repetitive-item event is cleared before the sheet is dismissed.
                    owner.getRecipeViewModel().repetitiveItemEvent.value = null
                    owner.dismiss()
                }
            }
        }
    }
}
