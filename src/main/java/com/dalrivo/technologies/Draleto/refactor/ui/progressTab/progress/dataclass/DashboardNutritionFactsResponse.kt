/*
 * Holds one date's nutrition label and consumed water, and picks one rounded value from them by a
 * nutrient key.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel

import java.util.Date

import kotlin.math.roundToInt

data class DashboardNutritionFactsResponse(
    val date: Date,
    val nutritionData: NutritionLabel,
    val consumedWater: Double
) {

    /**
     * Most keys round with roundToInt, so 12.5 g protein gives 13, while TRANS_FAT and WATER go
     * through UnitConverter.round; any unlisted key falls back to calories.
     */
    fun fetchCurrentNutritionValueSelected(type: String): Number {
        // A null optional nutrient, such as missing sugars, makes this when yield null, which the
        // elvis turns into 0.0, so callers can get an Int or a Double.
        return when (type) {
            "PROTEINS" -> nutritionData.proteins.roundToInt()
            "CARBS" -> nutritionData.carbs.roundToInt()
            "SUGAR" -> nutritionData.sugars?.let { it.roundToInt() }
            "SODIUM" -> nutritionData.sodium?.let { it.roundToInt() }
            "TOTAL_FAT" -> nutritionData.fats.roundToInt()
            "SAT_FAT" -> nutritionData.satFats?.let { it.roundToInt() }
            "FIBER" -> nutritionData.fiber?.let { it.roundToInt() }
            "SALT" -> nutritionData.salt?.let { it.roundToInt() }
            "TRANS_FAT" -> nutritionData.transFats?.let { UnitConverter.round(it) }
            "WATER" -> UnitConverter.round(consumedWater)
            "CALORIES" -> nutritionData.calories.roundToInt()
            else -> nutritionData.calories.roundToInt()
        } ?: 0.0
    }
}
