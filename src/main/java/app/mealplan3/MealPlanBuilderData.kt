package app.mealplan3

/**
 * The meal plan builder's stored data, that AppPreferences keeps as JSON: the builder activity
 * treats a non-empty [id] as a plan already built (not its first time). Guess: only the id that its
 * callers read.
 */
data class MealPlanBuilderData(
    val id: String = ""
)
