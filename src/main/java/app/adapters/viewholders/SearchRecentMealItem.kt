/*
 * Wraps a meal item so search lists can mark it as recent.
 */
package app.adapters.viewholders

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

data class SearchRecentMealItem(
    val item: MealItem
)
