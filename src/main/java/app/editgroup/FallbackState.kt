package app.editgroup

/** Sets the group's location to the device's current address. */
data object FallbackState : NutritionScoreAction
