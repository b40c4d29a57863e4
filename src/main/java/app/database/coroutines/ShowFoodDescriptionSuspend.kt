/*
 * Builds the food detail dialog for a chosen food and shows it once the fragment's view is at
 * least started. Caller flags and fragment state reach the dialog in two ways: some go into
 * newInstance, and the rest are written into its argument bundle afterwards. When the keyboard is
 * open, a short pause comes before anything else.
 */
package app.database.coroutines

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.food.FoodDetailDialog
import app.food.flow.IntentFoodFlow
import app.food.newInstance
import app.notifications4.deepCopy
import app.food.model.MultipleFoodArg
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.delay

internal suspend fun DatabaseFragment.showFoodDescription(
    isFromSearch: Boolean,
    barcodeFoodName: String?,
    source: MultipleFoodArg?,
    isFromPlanArgument: Boolean,
    mealTypeId: Int?,
    isFromRecipe: Boolean,
    addFoodToRecipe: Boolean,
    isFromRecentMeal: Boolean,
    foodItem: Food,
    barcode: String?
) {
    // Waits 250 ms only while the keyboard is showing; delay is cancellable, so a cancelled caller
    // never reaches the dialog.
    if (isKeyboardShowing) {
        delay(250)
    }

        // A true isFromRecipe maps to the DATABASE flow; otherwise the flow argument is null.
        val foodDetailDialog =
            FoodDetailDialog.newInstance(
                isFromBelderiaPlan = hasBelderiaPlan,
                isFromLogiTems = isFromLogiTems,
                isFromTallaria = isFromBelderia,
                isFromPlan = isFromPlanArgument,
                isAddingFoodToRecipe = addFoodToRecipe,
                isFromFoodCamera = isFromSearch,
                isVegan = filterLazy.value,
                foodByBarcode = barcodeFoodName,
                multipleFoodArg = source,
                mealId = mealTypeId,
                intentFoodFlow = if (isFromRecipe) IntentFoodFlow.DATABASE else null
            )
        val args = foodDetailDialog.arguments
        // If newInstance left arguments null, this whole block is skipped and none of the keys
        // below are set.
        args?.apply {
            // The plan date and meal id are written only when present, so the dialog sees their
            // keys as absent otherwise.
            if (dateToAddInPlan != null) {
                putSerializable("DATE_TO_ADD_IN_PLAN", dateToAddInPlan)
            }
            if (mealIdToAddInPlan != null) {
                putInt("MEAL_ID_TO_ADD_IN_PLAN", mealIdToAddInPlan!!)
            }
            putBoolean("ADD_FOOD_TO_RECIPE", hasPendingRequest)
            putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", isFromPlan)
            putBoolean("TUTORIAL_ON_BOARDING", lazyCreatedLoader.value)
            putBoolean("IS_FROM_RECENT_MEAL", isFromRecentMeal)
            putBoolean("ARGS_IS_FROM_FLOATING_BUTTON", isFoodSelected)
            putBoolean("ARGS_IS_FROM_ADDING_BUTTON", isEmptyStateShown)
            putBoolean("ARGS_IS_FROM_ADDING_BUTTON_TALLARIA", isFromBelderia)
            putBoolean("ARGS_IS_INGREDIENT", isFromBarcode)
            putSerializable("MEAL_ITEM", foodItem.deepCopy())
            putBoolean("ARGS_IS_FROM_FAVORITES", databaseViewModel.isFromFavorites)
            putBoolean("IS_FROM_COMPARE_FOODS", isCompareMode)
            // The scanned barcode key is added only when a barcode was given; barcodeFoodName went
            // separately to newInstance.
            if (barcode != null){
                putString("ARGS_BARCODE_AFTER_SCAN", barcode)
            }
        }
        foodDetailDialog.arguments = args

        // The flag is cleared before the wait for STARTED, so it is already false while the show
        // is pending.
        isRecipeSheetPending = false
        Log.d("isFromIngredient", isFromBarcode.toString())
        // withStateAtLeast suspends until the view lifecycle reaches STARTED and only then runs
        // the show, so the fragment manager is not used while the view is stopped.
        viewLifecycleOwner.withStateAtLeast(Lifecycle.State.STARTED) {
            foodDetailDialog.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
        }
}
