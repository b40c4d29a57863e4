package app.meal.ui

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType

/**
 * One meal type in the edit-meal-card list and whether the user keeps it selected
 * (UpdateMealCardPreferencesUseCase stores the selected ids as the user's meal types).
 */
data class SelectableMealType(
    val mealType: MealType,
    val isSelected: Boolean,
) {
    /** The meal type's id (0 breakfast ... 4 dinner), as the user's selectedMealTypes hold it. */
    val id: Int get() = mealType.id
}
