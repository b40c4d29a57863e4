package app.food

import android.os.Bundle
import app.food.flow.IntentFoodFlow
import app.food.model.MultipleFoodArg

/**
 * The detail sheet as the database search opens it (showFoodDescription): [newInstance]'s empty
 * bundle with the search's flags, the barcode's food name, the food picked from the camera, the
 * meal and the intent flow, each under its own key. Null values are left out, so an absent key
 * stays distinct from a default. Guess: the keys are named after the arguments; the caller adds
 * the food ("MEAL_ITEM") and its other flags afterwards.
 */
fun FoodDetailDialog.Companion.newInstance(
    isFromBelderiaPlan: Boolean,
    isFromLogiTems: Boolean,
    isFromTallaria: Boolean,
    isFromPlan: Boolean,
    isAddingFoodToRecipe: Boolean,
    isFromFoodCamera: Boolean,
    isVegan: Boolean,
    foodByBarcode: String?,
    multipleFoodArg: MultipleFoodArg?,
    mealId: Int?,
    intentFoodFlow: IntentFoodFlow?,
): FoodDetailDialog = newInstance().apply {
    val args = arguments ?: Bundle()
    args.putBoolean("ARGS_IS_FROM_BELDERIA_PLAN", isFromBelderiaPlan)
    args.putBoolean("ARGS_IS_FROM_LOG_ITEMS", isFromLogiTems)
    args.putBoolean("ARGS_IS_FROM_TALLARIA", isFromTallaria)
    args.putBoolean("ARGS_IS_FROM_PLAN", isFromPlan)
    args.putBoolean("ARGS_IS_ADDING_FOOD_TO_RECIPE", isAddingFoodToRecipe)
    args.putBoolean("ARGS_IS_FROM_FOOD_CAMERA", isFromFoodCamera)
    args.putBoolean("ARGS_IS_VEGAN", isVegan)
    foodByBarcode?.let { args.putString("ARGS_FOOD_BY_BARCODE", it) }
    multipleFoodArg?.let { args.putSerializable("ARGS_MULTIPLE_FOOD", it) }
    // The meal id goes under the key the sheet reads it by (mealIdArgument).
    mealId?.let { args.putInt("MEALIDARGS", it) }
    intentFoodFlow?.let { args.putSerializable("ARGS_INTENT_FOOD_FLOW", it) }
    arguments = args
}
