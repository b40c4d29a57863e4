package app.meal.ui

/**
 * Carries one requested change to a meal type's selection together with the label shown for it.
 */
data class PendingMealToggle(
    /** The switch row being toggled (guess: the same rows as the dialog's list, see applyMealToggle). */
    val item: MealSwitchItem,
    val newValue: Boolean,
    val mealTypeLabel: String,
)
