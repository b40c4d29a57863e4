/*
 * Navigation event pairing the meal item to delete with the meal that holds it.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

internal data class DeleteMealItem(
    val mealItem: MealItem,
    val meal: Meal,
) : NavigationEvent
