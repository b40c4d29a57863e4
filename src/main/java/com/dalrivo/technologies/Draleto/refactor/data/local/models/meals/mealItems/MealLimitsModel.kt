/*
 * Describes the allowed band for a meal's calories, proteins, carbs and fats as eight Double
 * bounds, one lower and one upper for each. The companion factory builds these bands from a meal
 * type id. toMealLimits copies them field by field into the MealLimits model from the parent meals
 * package. The class is java.io.Serializable, and all eight values are fixed at construction.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import java.io.Serializable

data class MealLimitsModel(
    val lowerLimitCalories: Double,
    val upperLimitCalories: Double,
    val lowerLimitProteins: Double,
    val upperLimitProteins: Double,
    val lowerLimitCarbs: Double,
    val upperLimitCarbs: Double,
    val lowerLimitFats: Double,
    val upperLimitFats: Double

): Serializable {

    /**
     * Lower bounds are the negated constants and upper bounds the plain ones, so each band is
     * symmetric around zero: calories span -0.25 to 0.25, and each of the three macros spans -0.5
     * to 0.5.
     */
    companion object{
        const val LIMIT_CALORIES = .25
        const val LIMIT_DEFAULTS = .50
        /**
         * Every branch, including else, builds the same values, so the result does not depend on
         * mealType. mealLimitisFactory(0), mealLimitisFactory(3) and an unknown id such as 9 all
         * return calories -0.25..0.25 and each macro -0.5..0.5, each time as a new instance.
         */
        fun mealLimitisFactory(mealType: Int): MealLimitsModel{
            // mealType is the numeric meal type id
            return when(mealType){
                0 -> {
                    // Arguments are positional in field order (calories, proteins, carbs, fats,
                    // each lower then upper); since all eight are Double, a swapped pair would
                    // still compile.
                    MealLimitsModel(
                        -LIMIT_CALORIES,
                        LIMIT_CALORIES,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS
                    )
                }
                1 -> {
                    MealLimitsModel(
                        -LIMIT_CALORIES,
                        LIMIT_CALORIES,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS
                    )
                }
                2 -> {
                    MealLimitsModel(
                        -LIMIT_CALORIES,
                        LIMIT_CALORIES,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS
                    )
                }
                3 -> {
                    MealLimitsModel(
                        -LIMIT_CALORIES,
                        LIMIT_CALORIES,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS
                    )
                }
                4 -> {
                    MealLimitsModel(
                        -LIMIT_CALORIES,
                        LIMIT_CALORIES,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS
                    )
                }
                else -> {
                    MealLimitsModel(
                        -LIMIT_CALORIES,
                        LIMIT_CALORIES,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS,
                        -LIMIT_DEFAULTS,
                        LIMIT_DEFAULTS
                    )
                }
            }
        }
    }

    /**
     * The eight bounds are handed over positionally, in this class's declared order.
     */
    fun toMealLimits(): com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits {
        return com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits(
            lowerLimitCalories,
            upperLimitCalories,
            lowerLimitProteins,
            upperLimitProteins,
            lowerLimitCarbs,
            upperLimitCarbs,
            lowerLimitFats,
            upperLimitFats
        )
    }
}
