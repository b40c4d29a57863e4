package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * Plan screen event carrying the meal item to copy and its meal (the item goes to the clipboard
 * with its meal).
 */
data class CopyMealItemEvent(val item: MealItem, val meal: Meal) : NavigationEvent
