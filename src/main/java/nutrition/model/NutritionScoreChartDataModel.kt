/*
 * Holds what one nutrition score chart point shows: the score as text, its category and whether a
 * crown is drawn, with equality, hashing and a string form written by hand over those three
 * fields.
 */
package nutrition.model

import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreCategory

class NutritionScoreChartDataModel(
    val score: String,
    val category: NutritionScoreCategory,
    val showCrown: Boolean
) {
    // equals
    override fun equals(other: Any?): Boolean {
        // The score is compared as text, so "7" and "7.0" are different scores.
        if (this === other) return true
        if (other !is NutritionScoreChartDataModel) return false
        if (score != other.score) return false
        if (category != other.category) return false
        if (showCrown != other.showCrown) return false
        return true
    }

    // hashCode
    override fun hashCode(): Int {
        // The three hashes are combined with the factor 31 in constructor order.
        var result = score.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + showCrown.hashCode()
        return result
    }

    // toString
    override fun toString(): String = buildString {
        append("NutritionScoreChartDataModel(")
        append("score=").append(score).append(", ")
        append("category=").append(category).append(", ")
        append("showCrown=").append(showCrown)
        append(")")
    }
}
