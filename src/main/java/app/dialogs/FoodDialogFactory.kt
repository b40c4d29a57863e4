package app.dialogs

import app.food.FoodDetailDialog
import app.utils.RangeCalculator
import java.util.Date

/** Food detail sheets in the form MealPlanBuilderDayFragment opens them for a plan item. */
object FoodDialogFactory {
    /**
     * The detail sheet of a plan item, in the compiled default-argument form the caller uses (guess):
     * of the 24 arguments only the plan date (the 8th) and the item's meal id (the 11th) are set, the
     * others are left at their defaults, followed by the default mask and marker. Hands on to
     * [RangeCalculator.newFoodDetailDialog]; without a date the sheet carries the meal id alone.
     */
    @JvmStatic
    fun newFoodDetail(vararg arguments: Any?): FoodDetailDialog {
        val date = arguments[7] as Date?
        val mealId = arguments[10] as Int
        return if (date != null) {
            RangeCalculator.newFoodDetailDialog(mealId, date)
        } else {
            FoodDetailDialog.newInstance().apply { this.arguments?.putInt("MEAL_ID_TO_ADD_IN_PLAN", mealId) }
        }
    }
}
