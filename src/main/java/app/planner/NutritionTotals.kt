package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * What the plan holds to paste (PlanUIExtraState.mealToCopy, mealItemToCopy): the copied [items]
 * and the [meal] they were copied from. The copies are taken when the meal or item is copied, so
 * later edits of the source do not reach them.
 */
data class NutritionTotals(
    val items: List<MealItem>,
    val meal: Meal,
) {
    /** The copied items under the name the paste helpers read. */
    val mealItems: List<MealItem> get() = items
}
