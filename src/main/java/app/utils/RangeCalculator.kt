package app.utils

import app.food.FoodDetailDialog
import java.util.Date

/** Opens food detail sheets for the plan list (PlanItemClickHandler). */
object RangeCalculator {
    /**
     * A food detail sheet ([FoodDetailDialog.newInstance]) whose arguments hold the plan [date] and
     * the item's meal id [foodId], under the keys DatabaseFragment's showFoodDescription gives them.
     */
    fun newFoodDetailDialog(foodId: Int, date: Date): FoodDetailDialog =
        FoodDetailDialog.newInstance().apply {
            arguments?.putSerializable("DATE_TO_ADD_IN_PLAN", date)
            arguments?.putInt("MEAL_ID_TO_ADD_IN_PLAN", foodId)
        }
}
