package app.plan2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * Pairs a meal item with its selection flag for checklist rows.
 */
data class CheckItemData(
    val mealItemImmutable: MealItem,
    val isSelected: Boolean
)
