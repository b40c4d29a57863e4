package app.editgroup

/** Dismisses the error shown. */
data object AcceptRequestAction : NutritionScoreAction
