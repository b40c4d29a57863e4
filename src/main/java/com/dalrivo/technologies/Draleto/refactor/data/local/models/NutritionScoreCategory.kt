package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.R

/**
 * label and color hold resource ids; declaration order runs from best to worst score.
 */
enum class NutritionScoreCategory(val label: Int, val color: Int) {
    EXCELENT(label = R.string.generalExcelent, color = R.color.green),
    GOOD(label = R.string.generalGood, color = R.color.greenLight),
    FAIR(label = R.string.generalFair, color = R.color.orange),
    POOR(label = R.string.generalPoor, color = R.color.red);

    /** The sentence that sums up a day's food quality in this band (the food quality detail's message). */
    val messageResId: Int
        get() = when (this) {
            EXCELENT -> R.string.nutrition_score_category_message_excellent
            GOOD -> R.string.nutrition_score_category_message_good
            FAIR -> R.string.nutrition_score_category_message_fair
            POOR -> R.string.nutrition_score_category_message_poor
        }

    companion object {
        /**
         * The band of a 0..1 [score] (such as a day's base food quality), with the thresholds of
         * NutritionScore.getCategory: 90+, 75-89, 55-74, below 55 once scaled to 0..100. Null
         * only when the score is missing.
         */
        @JvmStatic
        fun fromScore(score: Double?): NutritionScoreCategory? {
            score ?: return null
            val rounded = Math.round(score * 100).toInt()
            return when {
                rounded >= 90 -> EXCELENT
                rounded >= 75 -> GOOD
                rounded >= 55 -> FAIR
                else -> POOR
            }
        }
    }
}
