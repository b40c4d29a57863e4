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
) {
    /** The form that the nutrient detail rows build it in: id, icon, name, progress, target, unit. */
    constructor(nutrientId: String, icon: Int, nutrient: String, progress: String, target: String, measure: String) :
        this(nutrientId, icon, nutrient, progress, target, measure, null)

    /** The dashboard card's names (NutritionComposables.NutrientItem): the nutrient key, its progress, target and label. */
    val key: String get() = nutritionScoreItemId
    val value: String get() = progress
    val goal: String get() = target
    val title: String get() = label
}
