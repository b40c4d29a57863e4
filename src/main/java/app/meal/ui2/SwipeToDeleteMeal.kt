/*
 * A navigation event that carries the meal item being swiped away, which may be null.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

internal data class SwipeToDeleteMeal(
    val mealItem: MealItem?
) : NavigationEvent
