/*
 * Routes values from many flows into one collector type, and the integer case index fixed at
 * construction decides how each value is handled. Each case casts the untyped value to the type
 * its flow carries. It then acts on the fragment by updating lists, showing sheets or banners,
 * posting fragment results or dismissing the dialog. Many cases also write a reset value back into
 * the view model so the same event is not handled twice. The caller must pair each flow with the
 * matching index, because a mismatched type fails the cast at runtime.
 */
package app.database.coroutines

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.billing.flow.IdleSearchState
import app.billing.flow.OnSearchState
import app.billing.flow.SearchByNameState
import app.database.coroutines.sheetletters.a
import app.food.model.MultipleFoodArg
import app.food.sheet.RangeCalculator
import app.measurement.RecipeBottomSheet
import app.notifications4.dismissSearchPrompt
import app.notifications4.isFragmentUsable
import app.notifications4.showAnchoredBanner
import app.recipe.editor.CreateRecipeUiState
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFragmentActions
import createfood.CreateFoodUiState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * caseIndex selects the branch in emit, and any index outside 0 through 10 falls into the else
 * branch, which treats the value as a nullable Boolean.
 */
internal class DatabaseFragmentCollector(
    private val fragment: DatabaseFragment,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 expects a Pair of a fragment tag and an action, and a Pair whose tag
                // differs from this fragment's fragmentTag is ignored, so only the matching
                // fragment reacts.
                value as Pair<*, *>
                val key = value.first as String
                val response = value.second as DatabaseFragmentActions
                if (key == fragment.fragmentTag) {
                    when (response) {
                        is DatabaseFragmentActions.AddIngredientToList -> {
                            val item = response.food
                            // uid is the ingredient count before the add, so the first item gets 0
                            // and the next gets 1; in Belderia mode the count still comes from the
                            // view model's list, not from pendingItems.
                            item.uid = fragment.databaseViewModel.ingredients.size
                            // A fresh random UUID keeps two additions of the same food
                            // distinguishable.
                            item.uniqueID = UUID.randomUUID().toString()
                            // Items added from the Belderia flow are held in pendingItems instead of
                            // the view model's ingredient list.
                            val targetList = if (fragment.isFromBelderia) fragment.pendingItems else fragment.databaseViewModel.ingredients
                            targetList.add(item)
                            // The list view is refreshed after the add, whichever list received
                            // the item.
                            fragment.updateIngredientList()
                        }
                        is DatabaseFragmentActions.Close -> { fragment.dismiss() }
                    }
                }
            }
            1 -> {
                val value2 = value as MultipleFoodArg?
                println("showBottomsheetFromMutlipleProductsBottomsheet $value2")
                // In compare mode the food is returned as the ADD_COMPARE_MEAL_ITEM fragment
                // result and the dialog closes; otherwise the regular food action is launched.
                value2?.let {
                    if (fragment.isCompareMode) {
                        fragment.setFragmentResult("ADD_COMPARE_MEAL_ITEM", bundleOf("MEAL_ITEM_TO_COMPARE" to it.food))
                        fragment.dialog?.dismiss()
                    } else {
                        DatabaseFragment.launchFoodAction(fragment, it.food, false, it.barcodeValidated, fromCamera = it)
                        // Resetting the flow to null means a later collection of the same value
                        // does not reopen the food action.
                        fragment.databaseViewModel.multipleProductsFromBottomsheet.value = null
                    }
                }
            }
            2 -> {
                // Case 2 matches case 1 but clears multipleProductsFromFragment instead of
                // multipleProductsFromBottomsheet.
                val value2 = value as MultipleFoodArg?
                println("showBottomsheetFromMutlipleProductsFragment $value2")
                value2?.let {
                    if (fragment.isCompareMode) {
                        fragment.setFragmentResult("ADD_COMPARE_MEAL_ITEM", bundleOf("MEAL_ITEM_TO_COMPARE" to it.food))
                        fragment.dialog?.dismiss()
                    } else {
                        DatabaseFragment.launchFoodAction(fragment, it.food, false, it.barcodeValidated, fromCamera = it)
                        fragment.databaseViewModel.multipleProductsFromFragment.value = null
                    }
                }
            }
            3 -> {
                (value as String?)?.let { stateMessage ->
                    fragment.showAnchoredBanner(fragment.binding.root, message = stateMessage, imageResId = R.drawable.check_icon, bottomMargin = 70, anchorAboveView = fragment.binding.divider)
                    // The message is cleared after the banner is shown so it is not shown again,
                    // and a null message is skipped by the let.
                    fragment.databaseViewModel.setStateMessage(null)
                }
            }
            4 -> {
                // Only OnSearchState is acted on; its text is copied into the search field, and
                // the state goes back to IdleSearchState so the search does not repeat.
                val event = value as SearchByNameState?
                if (event != null && event is OnSearchState) {
                    fragment.binding.searchField.setText(event.text)
                    fragment.updateSearchState()
                    fragment.databaseViewModel.setSearchByNameState(IdleSearchState)
                }
            }
            5 -> {
                // This cast is non-null, so the flow must carry a CreateFoodUiState and never
                // null.
                val value2 = value as CreateFoodUiState
                val food = value2.foodCreated
                // The sheet opens only when a food was created and the fragment is usable, and
                // clearing foodCreated through copy makes it open once per created food.
                if (food != null && fragment.isFragmentUsable(fragment)) {
                    val bottomSheet = RangeCalculator.newInstance(
                        response = food,
                        selectedQuantity = fragment.getHasBelderiaPlan(),
                        isPlanFoodSearcher = fragment.isFromBelderia,
                        isAddMeal = fragment.isFromPlan,
                        isCreatedByUser = true,
                        tmbCalories = fragment.databaseViewModel.tmbCalories.value as Int?,
                    )
                    bottomSheet.show(fragment.parentFragmentManager, "TAG_FOOD_DESCRIPTION")
                    fragment.databaseViewModel.setCreateFoodState(value2.copy(foodCreated = null))
                }
            }
            6 -> {
                val value2 = value as CreateRecipeUiState
                val recipe = value2.recipeCreated
                if (recipe != null && fragment.isFragmentUsable(fragment)) {
                    // Visibility is updated only when the recipe has a Firestore id, but the
                    // recipe sheet is shown either way.
                    recipe.firestoreId?.let { fsId ->
                        fragment.databaseViewModel.updateRecipeVisibility(
                            recipeId = recipe.objectId,
                            firestoreRecipeId = fsId,
                            isPublic = recipe.allowPublic,
                        )
                    }
                    RecipeBottomSheet.newInstance(
                        recipe = recipe,
                        source = "database",
                    ).show(fragment.parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
                    // Clearing recipeCreated stops the recipe sheet from being shown again for the
                    // same recipe.
                    fragment.databaseViewModel.setCreateRecipeUiState(value2.copy(recipeCreated = null))
                }
            }
            7 -> {
                val item = value as MealItem?
                item?.let {
                    fragment.databaseViewModel.getFoodsInActiveCompareList()
                    // Premium gating for compare mode
                    if (!fragment.mUserViewModel!!.isPremium && !fragment.sharedViewModel.compareMealItems.isEmpty()) {
                        fragment.setFragmentResult("COMPARE_FOOD_SHOW_PREMIUM_VIEW", bundleOf("COMPARE_FOOD_SHOW_PREMIUM_VIEW" to true))
                        fragment.dialog?.dismiss()
                        return@let
                    }
                    fragment.setFragmentResult("ADD_COMPARE_MEAL_ITEM", bundleOf("MEAL_ITEM_TO_COMPARE" to it))
                    fragment.dialog?.dismiss()
                }
            }
            8 -> {
                // False does nothing. True resets the results and starts clearSearchAfterDelay in
                // a new Main-dispatcher coroutine, so emit returns without waiting for the delay.
                if (value as Boolean) {
                    fragment.databaseViewModel.resetSearchResults()
                    CoroutineScope(Dispatchers.Main).launch { clearSearchAfterDelay(fragment) }
                }
            }
            9 -> {
                // Any non-null Boolean, true or false, triggers this, and only null is skipped.
                if (value as Boolean? != null) {
                    fragment.dismissSearchPrompt()
                    fragment.searchJob?.cancel()
                    fragment.databaseViewModel.refreshPlanner()
                }
            }
            10 -> {
                if ((value as Number).toDouble() > 0.0) {
                    fragment.sheetBehavior?.a(3)
                }
            }
            else -> {
                // Any non-null Boolean refreshes the added foods and shows the food-added banner.
                value as Boolean?
                if (value != null) {
                    fragment.databaseViewModel.refreshAddedFoods()
                    fragment.showAnchoredBanner(fragment.binding.root, message = fragment.getString(R.string.food_added_to_list), imageResId = R.drawable.check_icon)
                }
            }
        }
    }
}
