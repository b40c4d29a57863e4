package app.meal.ui

/**
 * Carries one requested change to a meal type's selection together with the label shown for it.
 */
data class PendingMealToggle(
    val item: SelectableMealType,
    val newValue: Boolean,
    val mealTypeLabel: String,
)
