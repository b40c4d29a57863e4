package app.editgroup

/** Clears the location being typed and its suggestions, stopping a search under way. */
data object CaloriesState : NutritionScoreAction
