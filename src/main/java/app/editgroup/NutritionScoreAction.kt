package app.editgroup

/** What the edit group screen asks its view model to do. */
sealed interface NutritionScoreAction
