package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * Plan screen event carrying the tapped meal item, opened for the selected day.
 */
data class MealItemTapped(val item: MealItem) : NavigationEvent
