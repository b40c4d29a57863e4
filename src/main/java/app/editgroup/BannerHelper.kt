package app.editgroup

/** Closes the location search: the input and its suggestions are cleared, a search under way stopped. */
data object BannerHelper : NutritionScoreAction
