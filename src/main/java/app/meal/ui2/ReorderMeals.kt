package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * Plan screen event carrying the meal items in their new order (null when there are none).
 */
data class ReorderMeals(val items: ArrayList<MealItem>?) : NavigationEvent
