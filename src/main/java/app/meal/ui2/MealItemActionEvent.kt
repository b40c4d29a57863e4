package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * Plan screen event carrying a meal item and the option picked in its menu (where the item moves
 * from the selected day).
 */
data class MealItemActionEvent(val item: MealItem, val option: String) : NavigationEvent
