/*
 * Routes values from several flows into one RecipeBottomSheetFragment, and each instance handles
 * only the flow chosen by branchIndex. Recipe-generation states replace the fragment's recipe and
 * originalRecipe copies, show banners or dialogs, and call mealViewModel.createRecipe when a
 * cropped picture exists. The food-edit branch changes fragment.recipe in place first, then calls
 * updateRecipeState and rebuilds the whole UI state through recipeUiViewModel.buildRecipeUiState.
 * All branches read and write fragment fields directly, and requireContext throws if the fragment
 * is not attached when an edit arrives.
 */
package app.recipe

import android.graphics.Bitmap
import android.os.Bundle
import app.models.BackAction
import app.model.meal.RecipeShareSmall
import app.notifications4.deepCopySerializable
import app.notifications4.setOptionalGroupVisible
import app.notifications4.showAlertDialog
import app.notifications4.showAnchoredBanner
import app.notifications4.showPermissionDialog
import app.notifications4.toFractionString
import app.notifications4.vibrateDoubleClick
import app.taldaria.ShareDialogFragment
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import belderia.AdjustProgressState
import belderia.DiscardConfirmState
import belderia.ErrorState
import belderia.BelderiaState
import belderia.SuccessAdjustState
import belderia.SuccessRecipeState
import kotlinx.coroutines.flow.FlowCollector
import belderia.resetState

/**
 * One collector class serves several flows; branchIndex picks which flow's values this instance
 * handles. 0 is BelderiaState, 1 is a cropped Bitmap, 2 is a Boolean signal, 3 is a share Pair, and
 * any other index is a (sheetId, FoodEdit) Pair.
 */
class RecipeDescriptionCollector(private val fragment: RecipeBottomSheetFragment, private val branchIndex: Int) : FlowCollector<Any?> {
    /**
     * Every branch casts the untyped value to the type its flow emits, so an instance wired to the
     * wrong flow fails with a ClassCastException instead of skipping the value.
     */
    override suspend fun emit(value: Any?) {
        when (branchIndex) {
            0 -> {
                // A null state ends the call before anything is hidden; any non-null state hides
                // the optional group before the type checks below.
                val state = value as BelderiaState? ?: return
                fragment.setOptionalGroupVisible(false)
                if (state is SuccessRecipeState) {
                    val recipe = state.recipe
                    fragment.mealViewModel.setAdjusting(false)
                    // The deep copy keeps originalRecipe apart from later in-place edits to
                    // fragment.recipe, and its pictureUrl is cleared on the copy only, not on
                    // state.recipe.
                    fragment.originalRecipe = (deepCopySerializable(recipe) as Recipe).apply { pictureUrl = null }
                    // This reads originalRecipe back after the assignment above, so the view
                    // model's pictureUrl holds the new recipe's uniqueID, not a URL.
                    fragment.mealViewModel.pictureUrl = fragment.originalRecipe?.uniqueID
                    val bitmap = fragment.mealViewModel.croppedPictureFlow.value
                    if (bitmap != null) {
                        // A recipe with a picture is created only when a cropped bitmap is
                        // present, and it is called with "success" and false where the error paths
                        // pass "others" or "internal" and true.
                        fragment.mealViewModel.createRecipe(recipe, bitmap, "success", fragment.mUserViewModel!!.isPremium, false, fragment.recipeManager.recipeSource)
                    }
                    // A second, separate deep copy, so fragment.recipe and originalRecipe never
                    // share Food or serving objects.
                    fragment.recipe = (deepCopySerializable(recipe) as Recipe).apply { pictureUrl = null }
                    fragment.loadRecipeUi()
                }
                else if (state is SuccessAdjustState) {
                    // The backup is taken before fragment.recipe is replaced, so the banner's
                    // click can bring back the pre-adjust recipe; if there was no recipe, the
                    // click sets it back to null.
                    val backup = fragment.recipe?.let { deepCopySerializable(it) as Recipe }
                    val successAdjustState: SuccessAdjustState = state
                    // The adjusted recipe is assumed non-null; a null one throws here before the
                    // banner is shown.
                    fragment.recipe = successAdjustState.recipe!!
                    fragment.showAnchoredBanner(
                        fragment.binding!!.root,
                        fragment.getString(R.string.belderia_adjust_succes_banner),
                        R.drawable.ic_banner_free_premium,
                        true,
                        onClick = {
                            fragment.recipe = backup
                            fragment.loadRecipeUi()
                        },
                    )
                    // The UI is reloaded right away with the adjusted recipe; the banner click
                    // reloads again only if the user undoes the change.
                    fragment.loadRecipeUi()
                }
                else if (state is ErrorState) {
                    val failure = state.failure
                    // An internal custom error shows the permission dialog and closes the sheet,
                    // and no recipe is created for it.
                    if (failure is Failure.CustomInternalError) {
                        fragment.showPermissionDialog()
                        // Dismissal is skipped when the parent fragment manager's isStateSaved() returns
                        // true.
                        if (!fragment.parentFragmentManager.isStateSaved) {
                            fragment.dismiss()
                        }
                    }
                    else {
                        val errorState: ErrorState = state
                        // A failed adjustment keeps the sheet open and only turns off the arc view
                        // and resets the back action; a failed first generation asks through the
                        // confirm dialog whether to reload or dismiss.
                        if (errorState.isAdjust) {
                            fragment.recipeUiViewModel.setUiState(
                                fragment.recipeUiViewModel.uiState.value.copy(
                                    isShowingArcRecipe = false,
                                    backActionState = BackAction.IDLE,
                                )
                            )
                        }
                        else {
                            RecipeBottomSheetFragment.showConfirmDialog(fragment, { fragment.loadRecipeUi() }, { fragment.dismiss() })
                        }
                        // This runs for adjust errors too: MealSuggestionsRecipesError is recorded
                        // as "others" and every other failure as "internal", each only when a
                        // cropped bitmap exists.
                        if (failure is Failure.MealSuggestionsRecipesError) {
                            val bitmap2 = fragment.mealViewModel.croppedPictureFlow.value
                            if (bitmap2 != null) {
                                fragment.mealViewModel.createRecipe(null, bitmap2, "others", fragment.mUserViewModel!!.isPremium, true, fragment.recipeManager.recipeSource)
                            }
                        }
                        else {
                            val bitmap3 = fragment.mealViewModel.croppedPictureFlow.value
                            if (bitmap3 != null) {
                                fragment.mealViewModel.createRecipe(null, bitmap3, "internal", fragment.mUserViewModel!!.isPremium, true, fragment.recipeManager.recipeSource)
                            }
                        }
                    }
                }
                else if (state is DiscardConfirmState) {
                    val discardConfirmState: DiscardConfirmState = state
                    if (discardConfirmState.isAdjust) {
                        // This captures the recipe reference held when the dialog opens, not a
                        // deep copy, and restoreRecipe assigns that same object back.
                        val currentRecipe = fragment.recipe
                        val keepAdjustment = { fragment.loadRecipeUi() }
                        val restoreRecipe = {
                            fragment.recipe = currentRecipe
                            fragment.loadRecipeUi()
                        }
                        // The first lambda restores the captured recipe and the second only
                        // reloads; which button runs each is set by AlertDialobOject's parameter
                        // order.
                        fragment.showAlertDialog(
                            AlertDialobOject(
                                fragment.getString(R.string.belderia_cancel_adjust_dialog_title),
                                fragment.getString(R.string.belderia_cancel_adjust_dialog_message),
                                -1,
                                fragment.getString(R.string.delete),
                                fragment.getString(R.string.go_back),
                                "",
                                "",
                                { restoreRecipe() },
                                { keepAdjustment() },
                            ),
                            false,
                        )
                    } else {
                        // A non-adjust discard uses the same confirm dialog as the error path and
                        // also records an "others" creation when a cropped picture exists.
                        RecipeBottomSheetFragment.showConfirmDialog(fragment, { fragment.loadRecipeUi() }, { fragment.dismiss() })
                        val bitmap4 = fragment.mealViewModel.croppedPictureFlow.value
                        if (bitmap4 != null) {
                            fragment.mealViewModel.createRecipe(null, bitmap4, "others", fragment.mUserViewModel!!.isPremium, true, fragment.recipeManager.recipeSource)
                        }
                    }
                }
                else if (state is AdjustProgressState) {
                    // Progress for a first generation changes nothing here; only adjust progress
                    // shows the arc, sets the back action to LOADING and resets homeDimensions to
                    // (0, 0).
                    if (state.isAdjust) {
                        fragment.recipeUiViewModel.setUiState(
                            fragment.recipeUiViewModel.uiState.value.copy(
                                isShowingArcRecipe = true,
                                backActionState = BackAction.LOADING,
                                homeDimensions = Pair(0, 0),
                            )
                        )
                    }
                }
            }
            1 -> {
                // The emitted bitmap only decides whether to update; the UI state gets whatever
                // croppedPictureFlow holds when this runs.
                val bitmap5 = value as Bitmap?
                if (bitmap5 != null) {
                    val bitmap6 = fragment.mealViewModel.croppedPictureFlow.value
                    fragment.recipeUiViewModel.setUiState(
                        fragment.recipeUiViewModel.uiState.value.copy(
                            croppedImageBitmap = bitmap6,
                        )
                    )
                }
            }
            2 -> {
                // Only nullness is checked, so an emitted false triggers the same close path as
                // true.
                val it = value as Boolean?
                if (it != null) {
                    // The pending event is cleared even when the premium lock stops the close call
                    // below.
                    fragment.mPlanViewmodel.setPendingEvent(null)
                    if (!fragment.isPremiumLocked) {
                        fragment.onCloseAction("belderia")
                    }
                }
            }
            3 -> {
                val pair1 = value as Pair<*, *>?
                if (pair1 != null) {
                    // mealViewModel state is reset before the share sheet opens, and only a
                    // non-null pair reaches this point.
                    fragment.mealViewModel.resetState()

                    val recipe22 = fragment.recipe
                    if (recipe22 != null) {
                        fragment.vibrateDoubleClick(fragment.sharedPreferences.isPhoneVibrationEnabled())
                        // Only the pair's second element is used, as the document id; a value that
                        // is not a String throws a ClassCastException here.
                        val shareType = RecipeShareSmall(recipe = recipe22, documentId = pair1.second as String)
                        val n1 = ShareDialogFragment()
                        val a22 = Bundle()
                        // The ShareDialogFragment arguments are passed as string keys, so these
                        // keys must match the ones that dialog reads.
                        a22.putBoolean("IS_FROM_SCREENSHOT", false)
                        a22.putSerializable("ARGS_INPUT_SHARE_TYPE", shareType)
                        a22.putString("SHARE_BOTTOM_SHEET_SOURCE", "recipe")
                        n1.arguments = a22
                        n1.show(fragment.parentFragmentManager, "ShareBottomSheet")
                    }
                }
            }
            else -> {
                // This branch casts without a null check, so a null emission throws here, unlike
                // the nullable casts above.
                val screenId = value as Pair<*, *>
                val valueString = screenId.first as String
                val action = screenId.second as FoodEdit
                // Edits tagged with another sheet's id are ignored, so several open sheets can
                // share one edit flow.
                if (valueString == fragment.sheetId) {
                    if (action is UpdateFood) {
                        val updated = action.food
                        val safeRecipe = fragment.recipe
                        if (safeRecipe != null) {
                            val isCreating = safeRecipe
                            // The food's name is marked as edited before the lookup, so it stays
                            // marked even if no matching food is found and nothing is updated.
                            fragment.recipeManager.editedFoodNames.put(updated.name, true)
                            var foodToUpdate: Food? = null
                            // The food is matched by uniqueID in the scaled list, but its position
                            // is then looked up in safeRecipe.foods, because updateFoodData takes
                            // an index into the stored list.
                            val it3 = safeRecipe.updatingFoodValuesByRecipeServingAndNumberOfServings().iterator()
                            while (true) {
                                if (!it3.hasNext()) {
                                    break
                                }
                                val element = it3.next()
                                if (element.uniqueID == updated.uniqueID) {
                                    foodToUpdate = element
                                    break
                                }
                            }
                            if (foodToUpdate != null) {
                                var index = -1
                                var idx = 0
                                val it4 = safeRecipe.foods.iterator()
                                while (true) {
                                    if (!it4.hasNext()) {
                                        break
                                    }
                                    val element2 = it4.next()
                                    if (element2.uniqueID == foodToUpdate.uniqueID) {
                                        index = idx
                                        break
                                    }
                                    idx++
                                }
                                // The update is applied only when the food is found in both lists
                                // and its scaled serving count is positive; otherwise the recipe
                                // and UI stay as they were.
                                if (index != -1 && foodToUpdate.selectedNumberOfServing > 0.0) {
                                    // The scaled serving count from the matched copy is passed
                                    // with the edited food, so the default size is set before
                                    // updateFoodData replaces the entry at that index.
                                    isCreating.updateDefaultFoodSize(foodToUpdate.selectedNumberOfServing, updated, index)
                                    isCreating.updateFoodData(index, updated)
                                    RecipeBottomSheetFragment.updateRecipeState(isCreating, fragment, 4)
                                    val recipeUiViewModel = fragment.recipeUiViewModel
                                    val requireContext = fragment.requireContext()
                                    val language = fragment.mUserViewModel!!.language
                                    val zIsImperialVolumeMass = fragment.isImperialVolumeMass
                                    val isKJ = fragment.isKJ
                                    // The full UI state is rebuilt from the changed recipe with
                                    // the user's language, unit and energy settings, and it
                                    // replaces the old state instead of being merged into it.
                                    val state = recipeUiViewModel.buildRecipeUiState(requireContext, language, isCreating, zIsImperialVolumeMass, isKJ, null, true, fragment.getRecipeHelper())
                                    fragment.recipeUiViewModel.setUiState(state)
                                }
                            }
                        }
                    }
                    else if (action is RemoveFood) {
                        val removedFood = action.food
                        try {
                            println("RECIPE_FOOD_ITEM_DELETED")
                            // If removeFood throws, the exception is printed and hasRemovedFood
                            // keeps its old value.
                            fragment.removeFood(removedFood)
                            fragment.hasRemovedFood = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else if (action is AddFoodToRecipe) {
                        val foodsRecipe = action.listFood
                        try {
                            val objectRecipe = fragment.recipe
                            // Scale each new ingredient's amount to the recipe's current serving selection
                            for (foodIngredient in foodsRecipe) {
                                // Each missing recipe value falls back to 1, so with no recipe
                                // every new ingredient keeps a ratio-based amount instead of
                                // failing.
                                val selectedNumberOfServing1 = objectRecipe?.selectedNumberOfServing ?: 1.0
                                val selectedServing = objectRecipe?.selectedServing
                                val unitSizeRecipe = if (objectRecipe == null || selectedServing == null) 1.0 else selectedServing.size
                                var defaultAmountOfRecipe = selectedNumberOfServing1 * unitSizeRecipe
                                val typeFoodRecipe = foodIngredient.selectedNumberOfServingType
                                // Fraction-type ingredients scale by the cooked size. Example:
                                // serving count 2, cooked size 300, recipe serving 1.0 × size 150
                                // = 150, and 4 servings per recipe gives 600 / 600 = 1.0, which is
                                // formatted and turned into a fraction string.
                                if (typeFoodRecipe == "fraction") {
                                    val cookedSize = objectRecipe?.totalSizeForOneServingPerRecipeCooked ?: 1.0
                                    val u = UnitConverter.formatNumber((foodIngredient.selectedNumberOfServing * cookedSize) / (defaultAmountOfRecipe * (objectRecipe?.servingsPerRecipe ?: 1)), 1)
                                    foodIngredient.selectedNumberOfServingsRaw = u.toFractionString()
                                }
                                else {
                                    var sizeOneUnitSelectedServing = 1.0
                                    val objectSelectedServingIngredient = objectRecipe?.selectedServing
                                    // Both paths multiply the selected serving's metric size by
                                    // the recipe's serving count, using 1.0 for anything missing;
                                    // the size from the selected serving computed above is not
                                    // used in this branch.
                                    if (objectRecipe == null || objectSelectedServingIngredient == null || !objectSelectedServingIngredient.validateIfItIsServingsDefault()) {
                                        val amountUnitRecipe = objectSelectedServingIngredient?.sizeInMetricSystem ?: 1.0
                                        if (objectRecipe != null) {
                                            sizeOneUnitSelectedServing = objectRecipe.selectedNumberOfServing
                                        }
                                        defaultAmountOfRecipe = amountUnitRecipe * sizeOneUnitSelectedServing
                                    } else {
                                        defaultAmountOfRecipe = objectSelectedServingIngredient.sizeInMetricSystem * objectRecipe.selectedNumberOfServing
                                    }
                                    val totalSizePerServing = defaultAmountOfRecipe
                                    val servingsPerRecipe = (objectRecipe?.servingsPerRecipe ?: 1).toDouble()
                                    val totalSize = objectRecipe?.totalSizeForOneServingPerRecipeCooked ?: 1.0
                                    val sizeInGrams = servingsPerRecipe * totalSize
                                    val cookedSize2 = totalSizePerServing
                                    // Example: metric size 100 × 2 servings = 200; 4 servings per
                                    // recipe × cooked size 250 = 1000; the ingredient's serving
                                    // count of 3 becomes (1000 / 200) × 3, stored as "15.0".
                                    foodIngredient.selectedNumberOfServingsRaw = (((sizeInGrams / cookedSize2) * foodIngredient.selectedNumberOfServing).toString())
                                }
                            }
                            // New foods are added only after all of them are scaled; with no
                            // recipe nothing is added, but hasRemovedFood is still set below.
                            objectRecipe?.foods?.addAll(foodsRecipe)
                            if (objectRecipe != null) {
                                RecipeBottomSheetFragment.updateRecipeState(objectRecipe, fragment, 4)
                                val recipeUiViewModel = fragment.recipeUiViewModel
                                val requireContext4 = fragment.requireContext()
                                val language2 = fragment.mUserViewModel!!.language
                                val zIsImperialVolumeMass2 = fragment.isImperialVolumeMass
                                val isKJ2 = fragment.isKJ
                                val newCopy2 = recipeUiViewModel.buildRecipeUiState(requireContext4, language2, objectRecipe, zIsImperialVolumeMass2, isKJ2, null, true, fragment.getRecipeHelper())
                                fragment.recipeUiViewModel.setUiState(newCopy2)
                            }
                            // The same flag used after a removal is also set after an add.
                            fragment.hasRemovedFood = true
                        } catch (e2: Exception) {
                            println("ERROR RECIPE ADD INGRIDIENT -------------")
                            e2.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
