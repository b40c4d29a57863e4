package app.calories.ui

/** The calorie sheet's navigation events (ConfigurePlanViewModel.navigationEvents). */
enum class CaloriesEvents {
    /** The calorie goal was stored (saveCaloriesGoal); the sheet can close. */
    caloriesSaved,
}
