package app.editgroup

/** Removes the chosen location, which offers the location settings again. */
data object BannerCallback : NutritionScoreAction
