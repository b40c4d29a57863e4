/*
 * Holds one day's serializable calorie and macronutrient targets and maps them into the
 * CalorieCyclingData view type.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.preferences

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCyclingData
import java.io.Serializable

data class CalorieCyclingDataModel(
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double
) : Serializable {

    /**
     * Passes each of the four targets through unchanged, with no rounding or unit conversion.
     */
    fun toCalorieCycling() : CalorieCyclingData {
        return CalorieCyclingData(
            targetCalories = targetCalories,
            targetProteins = targetProteins,
            targetCarbs = targetCarbs,
            targetFats = targetFats
        )
    }
}
