package app.ranges

import android.os.Bundle
import app.food.FoodDetailDialog
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * The food detail sheet under the name the regular-item lookup (RegularItemLookupFragment) imports
 * it by, as RecipeDetailCallback and CompareFoodFragment import [FoodDetailDialog] "as RangeCalculator".
 */
typealias RangeCalculator = FoodDetailDialog

/**
 * The detail sheet of [food] as the regular-item lookup opens it: [FoodDetailDialog]'s empty-bundle
 * newInstance with the food under "MEAL_ITEM" (where the sheet reads it) and the two flags under
 * their own keys. Guess: the flag keys are named after the arguments.
 */
fun FoodDetailDialog.Companion.newInstance(
    food: Food,
    isFavorite: Boolean,
    canApplyGemini: Boolean,
): FoodDetailDialog = newInstance().apply {
    val args = arguments ?: Bundle()
    args.putSerializable("MEAL_ITEM", food)
    args.putBoolean("ARGS_IS_FAVORITE", isFavorite)
    args.putBoolean("ARGS_CAN_APPLY_GEMINI", canApplyGemini)
    arguments = args
}
