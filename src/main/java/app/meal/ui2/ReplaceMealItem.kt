package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * Screen event carrying the meal item to replace and its meal.
 */
public data class ReplaceMealItem(
    @JvmField public val mealItem: MealItem,
    @JvmField public val meal: Meal
): NavigationEvent
