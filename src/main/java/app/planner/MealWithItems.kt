/*
 * Bundles a meal, its id, its item list and a percentage value into a Serializable object.
 * Equality and hashing use all four fields. toString builds a multi-line text showing the meal
 * type name, the day record id and the item names.
 */
package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.io.Serializable

class MealWithItems(
    val mealId: Int,
    val meal: Meal,
    var mealItems: List<MealItem>,
    val equalPercentage: Double
) : Serializable {
    /**
     * Comparing with compareTo makes NaN equal to NaN and keeps 0.0 apart from -0.0. Both match
     * Double.hashCode, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean = this === other || other is MealWithItems && mealId == other.mealId && meal == other.meal && mealItems == other.mealItems && equalPercentage.compareTo(other.equalPercentage) == 0
    override fun hashCode(): Int = equalPercentage.hashCode() + 31 * (31 * (meal.hashCode() + 31 * mealId.hashCode()) + mealItems.hashCode())
    override fun toString(): String {
        val mealTypeModel = meal.mealTypeModel.name
        val dailyRecordID = meal.dailyRecordID
        // Only item names are printed; an empty list shows as "[]".
        val mealItems = mealItems.map { m -> m.name }
        return buildString {
            append("=====\nid ")
            append(mealId)
            append(" \nmeal-> ")
            append(mealTypeModel)
            append("\ndailyRecordID ")
            append(dailyRecordID)
            append(" \nmealItems -> ")
            append(mealItems)
            append("\nequalPercentage ")
            append(equalPercentage)
            // No newline comes before the closing marker, so a value of 0.5 prints as "0.5=====".
            append("=====")
        }
    }
}
