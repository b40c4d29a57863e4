/*
 * Gathers what a food quality detail needs: foods grouped into unprocessed, processed, ultra
 * processed and supplement lists, a ratio for each group, a title, two chart categories, and the
 * nutrition score the detail was built from. Equality, hashing and the string form are written by
 * hand over all twelve fields. An alias below exposes the supplement list under a second spelling
 * without adding state.
 */
package nutrition.model

import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import nutrition.nutrients.ChartMetric

/**
 * The food lists are typed List<Any>, so whether two details are equal depends on the equals of
 * the elements they hold, and elements without their own equals compare by identity.
 */
class NutritionScoreDetailFoodQuality(
    val unprocessedFoods: List<Any>,
    val processedFoods: List<Any>,
    val ultraProcessedFoods: List<Any>,
    val suplementsFoods: List<Any>,
    val unprocessedFoodRatio: Float,
    val processedFoodsRatio: Float,
    val suplementsFoodsRatio: Float,
    val ultraProcessedFoodRatio: Float,
    val title: String,
    val processingLevelCategory: ChartMetric,
    val processingLevelColorCategory: ChartMetric,
    val nutritionScore: NutritionScore
) {
    // equals
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NutritionScoreDetailFoodQuality) return false
        // Lists compare element by element, so the same foods in another order make the details
        // unequal.
        if (unprocessedFoods != other.unprocessedFoods) return false
        if (processedFoods != other.processedFoods) return false
        if (ultraProcessedFoods != other.ultraProcessedFoods) return false
        if (suplementsFoods != other.suplementsFoods) return false
        // Float.compareTo is used for the ratios, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches how Float.hashCode treats them.
        if (unprocessedFoodRatio.compareTo(other.unprocessedFoodRatio) != 0) return false
        if (processedFoodsRatio.compareTo(other.processedFoodsRatio) != 0) return false
        if (suplementsFoodsRatio.compareTo(other.suplementsFoodsRatio) != 0) return false
        if (ultraProcessedFoodRatio.compareTo(other.ultraProcessedFoodRatio) != 0) return false
        if (title != other.title) return false
        if (processingLevelCategory != other.processingLevelCategory) return false
        if (processingLevelColorCategory != other.processingLevelColorCategory) return false
        if (nutritionScore != other.nutritionScore) return false
        return true
    }

    // hashCode
    override fun hashCode(): Int {
        // Each field's hash is folded in with the factor 31 in constructor order. That differs
        // from the order in which equals checks the ratios, but the hash only needs a fixed order,
        // not the same order as equals.
        var result = unprocessedFoods.hashCode()
        result = 31 * result + processedFoods.hashCode()
        result = 31 * result + ultraProcessedFoods.hashCode()
        result = 31 * result + suplementsFoods.hashCode()
        result = 31 * result + unprocessedFoodRatio.hashCode()
        result = 31 * result + processedFoodsRatio.hashCode()
        result = 31 * result + suplementsFoodsRatio.hashCode()
        result = 31 * result + ultraProcessedFoodRatio.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + processingLevelCategory.hashCode()
        result = 31 * result + processingLevelColorCategory.hashCode()
        result = 31 * result + nutritionScore.hashCode()
        return result
    }

    // toString
    override fun toString(): String = "NutritionScoreDetailFoodQuality(unprocessedFoods=$unprocessedFoods, processedFoods=$processedFoods, ultraProcessedFoods=$ultraProcessedFoods, suplementsFoods=$suplementsFoods, unprocessedFoodRatio=$unprocessedFoodRatio, processedFoodsRatio=$processedFoodsRatio, suplementsFoodsRatio=$suplementsFoodsRatio, ultraProcessedFoodRatio=$ultraProcessedFoodRatio, title=$title, processingLevelCategory=$processingLevelCategory, processingLevelColorCategory=$processingLevelColorCategory, nutritionScore=$nutritionScore)"

    /** [suplementsFoods] under the spelling the food quality loader (loadFoodQualityDetail) reads. */
    val supplementsFoods: List<Any> get() = suplementsFoods
}
