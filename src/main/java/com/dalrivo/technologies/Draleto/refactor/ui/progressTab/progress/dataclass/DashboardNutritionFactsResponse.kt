package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel

import java.util.Date

import kotlin.math.MathKt

data class DashboardNutritionFactsResponse(
    val date: Date,
    val nutritionData: NutritionLabel,
    val consumedWater: Double
) {

    /**
     * Maps a nutrient key to its value for this date; unknown keys fall back to calories.
     */
    fun fetchCurrentNutritionValueSelected(type: String): Number {
        // Optional nutrients that are null, such as sugars or fiber, yield 0.0 through the elvis
        // operator instead of null, so callers always receive a Number.
        return when (type) {
            "PROTEINS" -> MathKt.a(nutritionData.proteins)
            "CARBS" -> MathKt.a(nutritionData.carbs)
            "SUGAR" -> nutritionData.sugars?.let { MathKt.a(it) }
            "SODIUM" -> nutritionData.sodium?.let { MathKt.a(it) }
            "TOTAL_FAT" -> MathKt.a(nutritionData.fats)
            "SAT_FAT" -> nutritionData.satFats?.let { MathKt.a(it) }
            "FIBER" -> nutritionData.fiber?.let { MathKt.a(it) }
            "SALT" -> nutritionData.salt?.let { MathKt.a(it) }
            "TRANS_FAT" -> nutritionData.transFats?.let { UnitConverter.round(it) }
            "WATER" -> UnitConverter.round(consumedWater)
            "CALORIES" -> MathKt.a(nutritionData.calories)
            else -> MathKt.a(nutritionData.calories)
        } ?: 0.0
    }
}
