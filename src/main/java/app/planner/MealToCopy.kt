/*
 * Holds a Meal together with its list of meal items, which may contain null entries.
 */
package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

data class MealToCopy(
    val mealItems: List<MealItem?>,
    val meal: Meal,
)
