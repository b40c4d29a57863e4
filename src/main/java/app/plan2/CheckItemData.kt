package app.plan2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * Pairs a meal item with its selection flag for checklist rows.
 */
data class CheckItemData(
    val mealItemImmutable: MealItem,
    val isSelected: Boolean
) {
    /** The checked meal item's id, as the plan's check action passes it on. */
    val id: Int get() = mealItemImmutable.uid

    /** The row's new checked state ([isSelected]). */
    val isChecked: Boolean get() = isSelected
}
