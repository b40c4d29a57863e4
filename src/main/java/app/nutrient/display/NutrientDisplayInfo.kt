package app.nutrient.display

/**
 * All values are display strings, not numbers; maxlimit is null unless supplied.
 */
data class NutrientDisplayInfo(
    val nutritionScoreItemId: String,
    val iconRes: Int,
    val label: String,
    val progress: String,
    val target: String,
    val unit: String,
    val maxlimit: String? = null,
)
