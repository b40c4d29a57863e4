package nutrition.model

import nutrition.nutrients.NutrientRange
import nutrition.nutrients.NutrientType

/**
 * Represents the nutritional requirement model for a specific vitamin or nutrient.
 *
 * This class describes the target intake for a nutrient based on biological sex,
 * the current progress made by the user, and the classification of that progress.
 *
 * @property id A unique identifier for the nutrient.
 * @property nutritionScoreItem The type of nutrient this item represents.
 * @property nameResId The string resource ID for the nutrient's display name.
 * @property targetMale The target value for male users.
 * @property targetFemale The target value for female users.
 * @property progress The current progress towards the target.
 * @property category The classification of the progress level, if any.
 * @property unit The unit of measurement used for the target values.
 */
data class VitaminRequirement(
    val id: String,
    val nutritionScoreItem: NutrientType,
    val nameResId: Int,
    val targetMale: Double,
    val targetFemale: Double,
    val progress: Double,
    val category: NutrientRange?,
    val unit: String,
)
