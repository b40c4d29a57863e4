package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealLimitsModel
import java.io.Serializable

/**
 * How far a meal may stray from its targets, as signed fractions of each target (see
 * [MealLimitsModel]).
 */
data class MealLimits(
    val lowerLimitCalories: Double,
    val upperLimitCalories: Double,
    val lowerLimitProteins: Double,
    val upperLimitProteins: Double,
    val lowerLimitCarbs: Double,
    val upperLimitCarbs: Double,
    val lowerLimitFats: Double,
    val upperLimitFats: Double
) : Serializable {

    fun toMealLimitsModel(): MealLimitsModel = MealLimitsModel(
        lowerLimitCalories,
        upperLimitCalories,
        lowerLimitProteins,
        upperLimitProteins,
        lowerLimitCarbs,
        upperLimitCarbs,
        lowerLimitFats,
        upperLimitFats
    )

    companion object {
        private const val KETO = "Keto"

        /**
         * Keto days have so few carbs that a meal may double or drop them entirely.
         */
        private const val LIMIT_KETO_CARBS = 1.0

        fun create(mealType: Int = 0): MealLimits = mealLimitisFactory(mealType)

        fun mealLimitisFactory(mealType: Int): MealLimits = MealLimitsModel.mealLimitisFactory(mealType).toMealLimits()

        fun fetchDayUpperLimitCarbs(macrosDistributionType: String): Double =
            if (macrosDistributionType == KETO) LIMIT_KETO_CARBS else MealLimitsModel.LIMIT_DEFAULTS

        fun fetchDayLowerLimitCarbs(macrosDistributionType: String): Double = -fetchDayUpperLimitCarbs(macrosDistributionType)

        fun fetchDayUpperLimitProts(macrosDistributionType: String): Double = MealLimitsModel.LIMIT_DEFAULTS

        fun fetchDayLowerLimitProts(macrosDistributionType: String): Double = -MealLimitsModel.LIMIT_DEFAULTS

        fun fetchUpperLimitFats(macrosDistributionType: String): Double = MealLimitsModel.LIMIT_DEFAULTS

        fun fetchLowerLimitFats(macrosDistributionType: String): Double = -MealLimitsModel.LIMIT_DEFAULTS
    }
}
