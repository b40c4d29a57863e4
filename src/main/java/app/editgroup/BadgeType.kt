package app.editgroup

/** Shows or hides ([show]) the dialog for a photo over the size limit. */
data class BadgeType(val show: Boolean) : NutritionScoreAction
