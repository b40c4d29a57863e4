/*
 * Wraps a MealItem with a flag saying whether its insertion animates.
 */
package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

data class MealItemLazyColumn(
    val mealItem: MealItem,
    val requireInsertAnimation: Boolean,
)
