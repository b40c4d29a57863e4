package app.editgroup

/** Saves the edited group (nothing while no original group is loaded). */
data object BarEntry2 : NutritionScoreAction
