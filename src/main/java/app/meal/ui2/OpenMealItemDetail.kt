package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * Plan screen event carrying the meal item whose detail opens for the selected day.
 */
data class OpenMealItemDetail(val item: MealItem) : NavigationEvent
