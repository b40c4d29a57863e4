/*
 * Holds a nutrition score as a flat set of Double components plus a total, with calorie and weight
 * values for unprocessed, processed, ultra-processed and supplement food categories, and converts
 * it to NutritionScore. Every component except the two supplement fields defaults to 0.0. Those
 * two are nullable with no default, so each constructor call must supply them, even if only as
 * null. It implements java.io.Serializable so instances can go through Java serialization.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable

/**
 * Represents the overall nutrition score and its components.
 */
data class NutritionScoreModel(
    val alcoholPenaltyFactor: Double=0.0,
    val calories: Double=0.0,
    val carbs: Double=0.0,
    val fats: Double=0.0,
    val fiber: Double=0.0,
    val total: Double=0.0,
    val foodQuality: Double=0.0,
    val minerals: Double=0.0,
    val protein: Double=0.0,
    val saturatedFat: Double=0.0,
    val sodium: Double=0.0,
    val addedSuggars: Double=0.0,
    val transFat: Double=0.0,
    val vitamins: Double=0.0,
    val baseFoodQuality: Double=0.0,
    val processedCalories: Double=0.0,
    val processedWeight: Double=0.0,
    val ultraProcessedCalories: Double=0.0,
    val ultraProcessedWeight: Double=0.0,
    val unprocessedCalories: Double=0.0,
    val unprocessedWeight: Double=0.0,
    val supplementFoodCategoryCalories: Double?,
    val supplementFoodCategoryWeight: Double?
) : Serializable{
    /**
     * Builds a NutritionScore by copying each property to the parameter of the same name. A field
     * added to this class therefore needs a matching argument here. Null supplement values are
     * passed through as they are.
     */
    fun toNutritionScore(): NutritionScore {
        return NutritionScore(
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
            supplementFoodCategoryWeight = supplementFoodCategoryWeight
        )
    }
}
