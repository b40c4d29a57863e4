/*
 * Holds one set of nutrition score components as doubles, builds a NutritionScoreModel from a
 * Firebase-style key/value map, and turns the 0..1 total into a 0..100 integer that picks a
 * NutritionScoreCategory band. Every component defaults to 0.0, so a partly filled instance is
 * still usable. getCategory, colorProgress and scoreLabel all go through getTotalRounded with the
 * same 90/75/55 cut-offs that NutritionScoreCategory.fromScore uses, so a threshold change has to
 * be made in all four places. calculateFoodRatio is a standalone blend of calorie and weight
 * shares.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import android.content.Context
import java.io.Serializable
import kotlin.math.roundToInt

data class NutritionScore(
    val alcoholPenaltyFactor: Double = 0.0,
    val calories: Double = 0.0,
    val carbs: Double = 0.0,
    val fats: Double = 0.0,
    val fiber: Double = 0.0,
    val total: Double = 0.0,
    val foodQuality: Double = 0.0,
    val minerals: Double = 0.0,
    val protein: Double = 0.0,
    val saturatedFat: Double = 0.0,
    val sodium: Double = 0.0,
    val addedSuggars: Double = 0.0,
    val transFat: Double = 0.0,
    val vitamins: Double = 0.0,
    val baseFoodQuality: Double = 0.0,

    val processedCalories: Double = 0.0,
    val processedWeight: Double = 0.0,
    val ultraProcessedCalories: Double = 0.0,
    val ultraProcessedWeight: Double = 0.0,
    val unprocessedCalories: Double = 0.0,
    val unprocessedWeight: Double = 0.0,

    val supplementFoodCategoryCalories: Double? = null,
    val supplementFoodCategoryWeight: Double? = null
) : Serializable {

    companion object {
        /**
         * Returns null for a null map; otherwise each field is read by its property name, and a
         * missing key or a non-numeric value becomes 0.0. Because of that, the two supplement
         * fields come back as 0.0 rather than null when they are absent.
         */
        fun fromFirebase(data: HashMap<String, Any>?): NutritionScoreModel? {
            data ?: return null
            fun getDoubleValue(key: String): Double {
                return data[key]?.let {
                    // Any Number, such as Long or Int, is widened to Double, so integer-typed
                    // stored values are accepted as well.
                    when (it) {
                        is Double -> it
                        is Number -> it.toDouble()
                        else -> 0.0
                    }
                } ?: 0.0
            }

            return NutritionScoreModel(
                alcoholPenaltyFactor = getDoubleValue("alcoholPenaltyFactor"),
                calories = getDoubleValue("calories"),
                carbs = getDoubleValue("carbs"),
                fats = getDoubleValue("fats"),
                fiber = getDoubleValue("fiber"),
                total = getDoubleValue("total"),
                foodQuality = getDoubleValue("foodQuality"),
                minerals = getDoubleValue("minerals"),
                protein = getDoubleValue("protein"),
                saturatedFat = getDoubleValue("saturatedFat"),
                sodium = getDoubleValue("sodium"),
                addedSuggars = getDoubleValue("addedSuggars"),
                transFat = getDoubleValue("transFat"),
                vitamins = getDoubleValue("vitamins"),
                baseFoodQuality = getDoubleValue("baseFoodQuality"),
                processedCalories = getDoubleValue("processedCalories"),
                processedWeight = getDoubleValue("processedWeight"),
                ultraProcessedCalories = getDoubleValue("ultraProcessedCalories"),
                ultraProcessedWeight = getDoubleValue("ultraProcessedWeight"),
                unprocessedCalories = getDoubleValue("unprocessedCalories"),
                unprocessedWeight = getDoubleValue("unprocessedWeight"),
                supplementFoodCategoryCalories = getDoubleValue("supplementFoodCategoryCalories"),
                supplementFoodCategoryWeight = getDoubleValue("supplementFoodCategoryWeight")
            )
        }

        fun calculateFoodRatio(
            categoryCalories: Double,
            totalCalories: Double,
            categoryWeight: Double,
            totalWeight: Double
        ): Double {
            // Totals under 1 are raised to 1.0 so a zero or near-zero total cannot be a divisor;
            // with both totals at 0 the result is simply 0.7 × categoryCalories + 0.3 ×
            // categoryWeight.
            val totalCal = if (totalCalories < 1) 1.0 else totalCalories
            val totalW = if (totalWeight < 1) 1.0 else totalWeight
            val weight = 0.7
            val weightGram = 0.3
            val percentageCalories = categoryCalories / totalCal
            val percentageWeight = categoryWeight / totalW
            // Weighted blend of 70% calorie share and 30% weight share. Example: 300 of 600 kcal
            // and 100 of 400 g gives 0.5 × 0.7 + 0.25 × 0.3 = 0.425.
            return (percentageWeight * weightGram) + (percentageCalories * weight)
        }
    }

    /**
     * Scales total from 0..1 to 0..100 and rounds it, e.g. 0.876 → 87.6 → 88; a NaN total makes
     * roundToInt throw.
     */
    fun getTotalRounded(): Int = (total * 100).roundToInt()

    /**
     * Bands are checked from the highest down, so the first match wins: 90+ is EXCELENT, 75–89
     * GOOD, 55–74 FAIR and anything lower POOR. For example, 0.896 rounds to 90 and lands in
     * EXCELENT.
     */
    fun getCategory(): NutritionScoreCategory {
        return when {
            getTotalRounded() >= 90 -> NutritionScoreCategory.EXCELENT
            getTotalRounded() >= 75 -> NutritionScoreCategory.GOOD
            getTotalRounded() >= 55 -> NutritionScoreCategory.FAIR
            else -> NutritionScoreCategory.POOR
        }
    }

    /**
     * Returns the color resource id of the matching band, not a resolved color value.
     */
    fun colorProgress(context: Context): Int {
        return when {
            getTotalRounded() >= 90 -> NutritionScoreCategory.EXCELENT.color
            getTotalRounded() >= 75 -> NutritionScoreCategory.GOOD.color
            getTotalRounded() >= 55 -> NutritionScoreCategory.FAIR.color
            else -> NutritionScoreCategory.POOR.color
        }
    }

    /**
     * Resolves the band's label string resource through the given context, using the same cut-offs
     * as getCategory.
     */
    fun scoreLabel(context: Context): String {
        return when {
            getTotalRounded() >= 90 -> context.getString(NutritionScoreCategory.EXCELENT.label)
            getTotalRounded() >= 75 -> context.getString(NutritionScoreCategory.GOOD.label)
            getTotalRounded() >= 55 -> context.getString(NutritionScoreCategory.FAIR.label)
            else -> context.getString(NutritionScoreCategory.POOR.label)
        }
    }

    /**
     * Copies every field unchanged into a NutritionScoreModel, including the nullable supplement
     * fields as they are.
     */
    fun toNutritionScoreModel(): NutritionScoreModel {
        return NutritionScoreModel(
            alcoholPenaltyFactor = alcoholPenaltyFactor,
            calories = calories,
            carbs = carbs,
            fats = fats,
            fiber = fiber,
            total = total,
            foodQuality = foodQuality,
            minerals = minerals,
            protein = protein,
            saturatedFat = saturatedFat,
            sodium = sodium,
            addedSuggars = addedSuggars,
            transFat = transFat,
            vitamins = vitamins,
            baseFoodQuality = baseFoodQuality,
            processedCalories = processedCalories,
            processedWeight = processedWeight,
            ultraProcessedCalories = ultraProcessedCalories,
            ultraProcessedWeight = ultraProcessedWeight,
            unprocessedCalories = unprocessedCalories,
            unprocessedWeight = unprocessedWeight,
            supplementFoodCategoryCalories = supplementFoodCategoryCalories,
            supplementFoodCategoryWeight = supplementFoodCategoryWeight,
        )
    }
}
