package app.editgroup

/** Reads the stored location permission into the state (sent once when the view model starts). */
data object BottomPaddingInsetsListener : NutritionScoreAction
