package app.food.sheet

import android.os.Bundle
import app.food.FoodDetailDialog
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/** Opens the food detail sheet of a food just made on the create-food screen (DatabaseFragmentCollector case 5). */
object RangeCalculator {
    /**
     * A food detail sheet ([FoodDetailDialog.newInstance]) with [response] under "MEAL_ITEM", where the
     * sheet reads its food. Guess: the flags and [tmbCalories] (left out when null) go under keys named
     * after the arguments, as app.ranges does for the lookup's sheet.
     */
    fun newInstance(
        response: Food,
        selectedQuantity: Boolean,
        isPlanFoodSearcher: Boolean,
        isAddMeal: Boolean,
        isCreatedByUser: Boolean,
        tmbCalories: Int?,
    ): FoodDetailDialog = FoodDetailDialog.newInstance().apply {
        val args = arguments ?: Bundle()
        args.putSerializable("MEAL_ITEM", response)
        args.putBoolean("ARGS_SELECTED_QUANTITY", selectedQuantity)
        args.putBoolean("ARGS_IS_PLAN_FOOD_SEARCHER", isPlanFoodSearcher)
        args.putBoolean("ARGS_IS_ADD_MEAL", isAddMeal)
        args.putBoolean("ARGS_IS_CREATED_BY_USER", isCreatedByUser)
        if (tmbCalories != null) args.putInt("ARGS_TMB_CALORIES", tmbCalories)
        arguments = args
    }
}
