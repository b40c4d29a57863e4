/*
 * Holds whether the food quality detail is shown, together with the detail itself. The no-argument
 * constructor gives a hidden state with empty food lists, an empty title, GOOD for both
 * categories, a default NutritionScore and non-zero ratios. Updates go through copy, which builds
 * a new instance and keeps every part that is not passed.
 */
package nutrition.model

import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import nutrition.nutrients.ChartMetric

/**
 * No field can change after construction, so a new instance is the only way to get a changed
 * state, and equals can tell two states apart.
 */
class NutritionScoreFoodQualityUIState(
    val isVisible: Boolean,
    val nutritionScoreDetailFoodQuality: NutritionScoreDetailFoodQuality
) {
    // default state
    constructor() : this(
        isVisible = false,
        nutritionScoreDetailFoodQuality = NutritionScoreDetailFoodQuality(
            unprocessedFoods = emptyList(),
            processedFoods = emptyList(),
            ultraProcessedFoods = emptyList(),
            suplementsFoods = emptyList(),
            unprocessedFoodRatio = 0.212f,
            processedFoodsRatio = 0.4f,
            suplementsFoodsRatio = 0.5f,
            ultraProcessedFoodRatio = 0.4f,
            title = "",
            processingLevelCategory = ChartMetric.GOOD,
            processingLevelColorCategory = ChartMetric.GOOD,
            nutritionScore = NutritionScore()
        )
    )

    /** The day's nutrition score that the food quality detail was built from. */
    val nutritionScore: NutritionScore get() = nutritionScoreDetailFoodQuality.nutritionScore

    /** A copy with the given parts changed, as the food quality loader updates the state. */
    fun copy(
        isVisible: Boolean = this.isVisible,
        nutritionScoreDetailFoodQuality: NutritionScoreDetailFoodQuality = this.nutritionScoreDetailFoodQuality,
    ) = NutritionScoreFoodQualityUIState(isVisible, nutritionScoreDetailFoodQuality)

    // equals
    override fun equals(other: Any?): Boolean {
        // Two states are equal when the visibility flags match and the nested details pass their
        // own field-by-field check.
        if (this === other) return true
        if (other !is NutritionScoreFoodQualityUIState) return false
        if (isVisible != other.isVisible) return false
        if (nutritionScoreDetailFoodQuality != other.nutritionScoreDetailFoodQuality) return false
        return true
    }

    // hashCode
    override fun hashCode(): Int {
        // The flag's hash is combined with the detail's hash using the factor 31.
        var result = isVisible.hashCode()
        result = 31 * result + nutritionScoreDetailFoodQuality.hashCode()
        return result
    }

    // toString
    override fun toString(): String = "NutritionScoreFoodQualityUIState(isVisible=$isVisible, nutritionScoreDetailFoodQuality=$nutritionScoreDetailFoodQuality)"
}
